/*
 * Static read-side facade that fetches the DeviceInfoProvider from AdSdkManager on every call and
 * forwards to it, substituting fixed defaults when no provider is set.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

import ad.sdk.core.base.common.util.oaid.OaidClient;

public class DeviceInfoReader {

    public static double getLongitude() {
        DeviceInfoProvider deviceInfoProvider=AdSdkManager.getInstance().getDeviceInfoProvider();
        // With no provider or no location, callers get -1, which matches GeoPoint's unset default.
        if (deviceInfoProvider!=null&&deviceInfoProvider.getLocation()!=null) {
            return deviceInfoProvider.getLocation().getLongitude();
        }
        return -1;
    }

    public static double getLatitude() {
        DeviceInfoProvider deviceInfoProvider=AdSdkManager.getInstance().getDeviceInfoProvider();
        if (deviceInfoProvider!=null&&deviceInfoProvider.getLocation()!=null) {
            return deviceInfoProvider.getLocation().getLatitude();
        }
        return -1;
    }

    public static String getImei() {
        DeviceInfoProvider deviceInfoProvider=AdSdkManager.getInstance().getDeviceInfoProvider();
        // Passes the provider's IMEI through unchanged; the empty string applies only when no
        // provider exists.
        if (deviceInfoProvider!=null) {
            return deviceInfoProvider.getImei();
        }
        return "";
    }


    public static boolean isCanUseLocation() {
        DeviceInfoProvider deviceInfoProvider=AdSdkManager.getInstance().getDeviceInfoProvider();
        if (deviceInfoProvider!=null) {
             return deviceInfoProvider.isCanUseLocation();
        }
        // Permission checks default to true when no provider is registered, so a missing provider
        // is treated as permission granted.
        return true;
    }

    public static boolean isCanUsePhoneState() {
        DeviceInfoProvider deviceInfoProvider=AdSdkManager.getInstance().getDeviceInfoProvider();
        if (deviceInfoProvider!=null) {
            return deviceInfoProvider.isCanUsePhoneState();
        }
        return true;
    }

    public static String getOaid(){
        // Unlike the other getters, the OAID comes from OaidClient rather than from the provider's
        // getOaid.
        return OaidClient.getInstance().getOaid();
    }
}
