/*
 * Reads versionName for the app's own package through AppContextHolder's context.
 */
package ua814.uab7b.ua960.ua997;

import android.content.pm.PackageManager;

import app.core.util.context.AppContextHolder;

/**
 * The app's own version name; "" when it cannot be read.
 */
public class VersionUtil {
    public static String getVersionName() {
        try {
            String name = AppContextHolder.getApplicationContext().getPackageManager().getPackageInfo(AppContextHolder.getApplicationContext().getPackageName(), 0).versionName;
            // A manifest without versionName gives null, which is mapped to "" just like a missing
            // package.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
