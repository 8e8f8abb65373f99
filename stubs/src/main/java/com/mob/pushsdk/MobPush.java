// Stand-in for MobPush (not served): answers a registration id made on this device, once the
// privacy consent has been given to MobSDK, else null.
package com.mob.pushsdk;

import com.mob.MobSDK;

import java.util.UUID;

public class MobPush {
    private static String registrationId;

    public static void getRegistrationId(MobPushCallback<String> callback) {
        if (Boolean.TRUE.equals(MobSDK.policyGranted) && registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onCallback(Boolean.TRUE.equals(MobSDK.policyGranted) ? registrationId : null);
    }
}
