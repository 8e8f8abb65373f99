// Stand-in for MobSDK (not served): records the privacy consent it is given.
package com.mob;

public class MobSDK {
    public static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
