package ua814.uab7b.ua960.ua997;

import android.content.pm.PackageManager;

import ua814.uab7b.ua960.uaaf2.ua960_2;

/**
 * The app's own version name; "" when it cannot be read.
 */
public class VersionUtil {
    public static String getVersionName() {
        try {
            String name = ua960_2.ꥠ.getPackageManager().getPackageInfo(ua960_2.ꥠ.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
