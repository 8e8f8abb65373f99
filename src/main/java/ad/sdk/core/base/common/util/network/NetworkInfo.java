/*
 * Answers three network questions from Android system services and Java's interface list. Each
 * returns a fixed fallback string instead of null whenever the answer cannot be read.
 */
package ad.sdk.core.base.common.util.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The device's network: type, carrier and local address. */
public final class NetworkInfo {
    private static final NetworkInfo instance = new NetworkInfo();

    public static NetworkInfo getInstance() {
        return instance;
    }

    public String getNetworkType(Application app) {
        if (app == null) return "unknown";
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // No active network, or one that is not yet connected, gives none.
        if (info == null || info.getState() != State.CONNECTED) return "none";
        // Only Wi-Fi is named. Every other connected type, Ethernet included, is reported as
        // mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getCarrier(Application app) {
        if (app == null) return "";
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The result is an empty string when the telephony service is missing or the operator name
        // is null.
        return tm != null && tm.getNetworkOperatorName() != null ? tm.getNetworkOperatorName() : "";
    }

    /**
     * The app argument is not used; the address comes from the network interfaces alone.
     */
    public String getIpAddress(Application app) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Returns the first non-loopback IPv4 address in the order the interfaces are
                    // listed. On a device with both Wi-Fi and mobile data, that order decides
                    // which address is returned, and IPv6 addresses are always passed over.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
            // no address
        }
        // A null interface list makes Collections.list throw. That, like any socket error, is
        // caught above and ends here with an empty string.
        return "";
    }
}
