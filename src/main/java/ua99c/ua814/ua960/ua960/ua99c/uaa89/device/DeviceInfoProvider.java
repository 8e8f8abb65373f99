/*
 * Abstract hook through which host code supplies device identifiers, location and permission
 * flags; only getMac has a default body, which returns an empty string.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

public abstract class DeviceInfoProvider
{

    public abstract boolean isCanUseLocation();

    public abstract GeoPoint getLocation();

    public abstract boolean isCanReadAppList();

    public abstract boolean isCanUsePhoneState();
    /**
     * 设备的 IMEI
     */
    public abstract String getImei();

    public abstract String getOaid();

    public String getMac() {
        return "";
    }
    public abstract boolean isCanUseGaid();
}
