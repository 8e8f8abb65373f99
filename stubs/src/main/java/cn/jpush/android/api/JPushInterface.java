// Stand-in for the JPush SDK's JPushInterface (not served): starts nothing and receives no pushes.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
