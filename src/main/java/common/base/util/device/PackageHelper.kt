/*
 * Asks the package manager for this app's own package with no flags. Any exception, not only a
 * missing package, yields null.
 */
package common.base.util.device

import android.content.pm.PackageInfo
import com.solrato.base.core.CoreSDK

object PackageHelper {
    /** The app's own package info (install and update times), or null when it can't be read. */
    @JvmStatic
    fun getInstallInfo(): PackageInfo? = try {
        CoreSDK.app.packageManager.getPackageInfo(CoreSDK.app.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
