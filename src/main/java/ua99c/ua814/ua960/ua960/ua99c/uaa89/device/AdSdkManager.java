package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

import android.app.Application;

import app.core.util.context.AppContextHolder;

/**
 * The ad SDK's state: the start settings given to AdSdk.init, the application, and the addresses
 * of the config and bid hosts (system properties adsdk.config.url and adsdk.bid.url, or set here).
 */
public final class AdSdkManager {
    public static String configUrl = System.getProperty("adsdk.config.url", "https://api.config-host.example/api/v1/config?");
    public static String bidUrl = System.getProperty("adsdk.bid.url", "https://bid-adx.example/main");

    private static final AdSdkManager instance = new AdSdkManager();

    public volatile SdkConfig config;
    public volatile Application application;

    public static AdSdkManager getInstance() {
        return instance;
    }

    public void init(SdkConfig config) {
        this.config = config;
        refresh();
    }

    /** Picks up the application once the app has set it. */
    public void refresh() {
        if (application == null) {
            try {
                application = AppContextHolder.getApplicationContext();
            } catch (RuntimeException notYetSet) {
                // the app has not started yet
            }
        }
    }

    public void checkInit() {
        if (config == null) {
            throw new IllegalStateException("AdSdk.init has not run");
        }
        refresh();
    }

    public Application getApplication() {
        refresh();
        return application;
    }

    public String getAppId() {
        return config != null ? config.getAppId() : null;
    }

    public String getAppKey() {
        return config != null ? config.getChannel() : null;
    }

    public DeviceInfoProvider getDeviceInfoProvider() {
        return config != null ? config.getDeviceInfo() : null;
    }

    public boolean isEnableLog() {
        return config != null && config.isEnabled();
    }
}
