/*
 * Holds the SDK's private SharedPreferences, opened lazily from the application that AdSdkManager
 * knows about.
 */
package ad.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;

/** The SDK's preferences file; null until the application is known. */
public final class AppPrefs {
    private static final AppPrefs instance = new AppPrefs();
    public SharedPreferences sharedPreferences;

    public static AppPrefs getInstance() {
        // Each call retries the open until it succeeds. A caller that arrives before the
        // application is set gets the instance with sharedPreferences still null, and must check
        // for that.
        if (instance.sharedPreferences == null) {
            Application app = AdSdkManager.getInstance().getApplication();
            if (app != null) {
                instance.sharedPreferences = app.getSharedPreferences("evvitra_sdk", Context.MODE_PRIVATE);
            }
        }
        return instance;
    }
}
