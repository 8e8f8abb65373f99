/*
 * A singleton that gathers the device facts for a bid request from DeviceInfoReader, the
 * DeviceInfoProvider, Build, the system settings and NetworkInfo. Each getter falls back to a
 * fixed value when the application is not yet known. It also keeps a request sequence counter and
 * an OAID value that some other caller stores through setOaid.
 */
package ad.sdk.core.base.common.util.oaid;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.concurrent.atomic.AtomicLong;

import ad.sdk.core.base.common.util.network.NetworkInfo;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.DeviceInfoProvider;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.DeviceInfoReader;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;

/**
 * The device facts a bid request carries, read from the app's device-info provider and the system,
 * and the device's OAID once it is known ("" until then).
 */
public final class OaidClient {
    private static final OaidClient instance = new OaidClient();
    /**
     * Shared counter behind getSequence. AtomicLong keeps the numbers unique when several threads
     * call at once.
     */
    private final AtomicLong sequence = new AtomicLong();
    /**
     * volatile so a value stored on one thread is seen by the others without locking. setOaid
     * ensures the field is never null.
     */
    private volatile String oaid = "";

    public static OaidClient getInstance() {
        return instance;
    }

    public String getImei() {
        return DeviceInfoReader.getImei();
    }

    public String getAndroidId() {
        Application app = AdSdkManager.getInstance().getApplication();
        // Without an application the id is empty rather than read from the system settings.
        return app == null ? "" : String.valueOf(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getMac() {
        DeviceInfoProvider provider = AdSdkManager.getInstance().getDeviceInfoProvider();
        // Empty when no DeviceInfoProvider has been given to AdSdkManager.
        return provider != null ? provider.getMac() : "";
    }

    public String getModel() {
        return Build.MODEL;
    }

    public float getDensity() {
        Application app = AdSdkManager.getInstance().getApplication();
        // Falls back to a density of 1 when no application is set, so pixel arithmetic stays
        // unscaled.
        return app == null ? 1f : app.getResources().getDisplayMetrics().density;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        // A null is stored as an empty string, so getOaid and getOaidValue never return null.
        this.oaid = oaid == null ? "" : oaid;
    }

    public String getOaidValue() {
        // Returns the same stored value as getOaid().
        return oaid;
    }

    public long getSequence() {
        // Increments before reading, so the first call returns 1, the next 2, and so on for the
        // life of the process.
        return sequence.incrementAndGet();
    }

    public int getScreenWidth(Application app) {
        // 0 without an application; otherwise the width in pixels from the current display
        // metrics.
        return app == null ? 0 : metrics(app).widthPixels;
    }

    public int getScreenHeight(Application app) {
        return app == null ? 0 : metrics(app).heightPixels;
    }

    static DisplayMetrics metrics(Application app) {
        return app.getResources().getDisplayMetrics();
    }

    public String getNetworkType(Application app) {
        return NetworkInfo.getInstance().getNetworkType(app);
    }

    public String getCarrier(Application app) {
        return NetworkInfo.getInstance().getCarrier(app);
    }

    public String getIpAddress(Application app) {
        return NetworkInfo.getInstance().getIpAddress(app);
    }

    public double[] getLocation(Application app) {
        // The app argument is not used. The result is always a two-element array, latitude first
        // and longitude second.
        return new double[]{DeviceInfoReader.getLatitude(), DeviceInfoReader.getLongitude()};
    }

    /**
     * Unlike getOaid(), which returns the stored value, this reads DeviceInfoReader on every call
     * and ignores app.
     */
    public String getOaid(Application app) {
        return DeviceInfoReader.getOaid();
    }

    public String getImeiRaw(Application app) {
        // Empty unless DeviceInfoReader.isCanUsePhoneState() returns true.
        return DeviceInfoReader.isCanUsePhoneState() ? getImei() : "";
    }

    public String getAndroidIdRaw(Application app) {
        return getAndroidId();
    }
}
