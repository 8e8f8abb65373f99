// Stand-in for the "ZY" ad network SDK's entry (adnetwork.sdk.api, not served): keeps what the
// app sets at start.
package adnetwork.sdk.api;

import android.content.Context;

public class AdSdk {
    private static String appId;
    private static PrivacyInfo privacyInfo;
    private static boolean adPersonalization = true;
    private static boolean deviceIdCollection = true;

    public static String sdkVersion() { return "1.0.0"; }

    public static void init(Context context, String id, PrivacyInfo info) {
        if (context == null) throw new IllegalArgumentException("context is null");
        appId = id;
        privacyInfo = info;
    }

    public static void setAdPersonalization(boolean on) { adPersonalization = on; }
    public static void setDeviceIdCollection(boolean on) { deviceIdCollection = on; }
    public static String getAppId() { return appId; }
    public static PrivacyInfo getPrivacyInfo() { return privacyInfo; }
    public static boolean isAdPersonalization() { return adPersonalization; }
    public static boolean isDeviceIdCollection() { return deviceIdCollection; }
}
