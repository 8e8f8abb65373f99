/*
 * Reads build constants and the Wi-Fi MAC address. Every reader returns a string and falls back to
 * "" rather than throwing.
 */
package common.base.util.device

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.solrato.base.core.CoreSDK
import java.net.NetworkInterface

/** Device facts used by the id getters. */
object DeviceFacts {
    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    /** Salt added to the fingerprint before hashing. */
    @JvmStatic
    fun getSuffix(): String = Build.BRAND + Build.MODEL

    /** MAC of the wlan0 interface, or of the Wi-Fi manager; "" when neither is readable. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getMacAddress(excepts: Array<String>?): String {
        try {
            // First source is the wlan0 network interface's hardware address. If listing
            // interfaces throws, the code just moves on to the second source.
            NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name == "wlan0" }
                ?.hardwareAddress?.let { bytes ->
                    val mac = bytes.joinToString(":") { "%02x".format(it) }
                    // A MAC listed in excepts falls through to the Wi-Fi manager; a null excepts
                    // accepts any address.
                    if (excepts == null || mac !in excepts) return mac
                }
        } catch (e: Exception) {
        }
        // Second source is the Wi-Fi manager's connection info. A null connection info or any
        // exception gives "".
        return try {
            val wifi = CoreSDK.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifi.connectionInfo?.macAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
