// Stand-in for the Umeng analytics SDK's UMConfigure (not served): records the app key and channel
// it is started with, and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    /**
     * Ignores deviceType and pushSecret here; the SDK applies both at start.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        initialized = true;
    }

    public static void setProcessEvent(boolean enable) {
    }
}
