/*
 * Builds the list of installed package names, using the application that AdSdkManager holds and
 * filtering by the package list in RemoteConfigStore.
 */
package sdk.ads.mediation.core.load.apps;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.remote.RemoteConfigStore;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;

/** The installed packages, limited to the config's list when it gives one. */
public final class InstalledAppScanner {
    public static ArrayList<String> scan() {
        ArrayList<String> names = new ArrayList<>();
        Application app = AdSdkManager.getInstance().getApplication();
        // Before the application is known, the result is an empty list, never null.
        if (app == null) {
            return names;
        }
        List<String> wanted = RemoteConfigStore.getInstance().getCheckInstalledPackageList();
        for (PackageInfo info : app.getPackageManager().getInstalledPackages(0)) {
            // A null or empty config list means no filter, so every installed package is returned.
            if (wanted == null || wanted.isEmpty() || wanted.contains(info.packageName)) {
                names.add(info.packageName);
            }
        }
        return names;
    }
}
