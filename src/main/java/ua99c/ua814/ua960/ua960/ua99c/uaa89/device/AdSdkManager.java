/*
 * A process-wide singleton keeps the SdkConfig passed to init and lazily picks up the Application
 * from AppContextHolder. The accessors derive the app id, channel, device info, log flag, app
 * version and a stored install id from these two. Config accessors return null or false while no
 * config is set, whereas checkInit throws. refresh only retries while no application is known, so
 * once one is captured it is kept.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

import android.app.Application;

import app.core.util.context.AppContextHolder;

/**
 * The ad SDK's state: the start settings given to AdSdk.init, the application, and the addresses
 * of the config and bid hosts (system properties adsdk.config.url and adsdk.bid.url, or set here).
 */
public final class AdSdkManager {
    /**
     * Read from system properties once, when the class loads. Both fields are public and writable,
     * so code can still change them at run time.
     */
    public static String configUrl = System.getProperty("adsdk.config.url", "https://api.config-host.example/api/v1/config?");
    public static String bidUrl = System.getProperty("adsdk.bid.url", "https://bid-adx.example/main");

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final AdSdkManager instance = new AdSdkManager();

    /**
     * volatile so that a config or application set on one thread is seen by readers on other
     * threads.
     */
    public volatile SdkConfig config;
    public volatile Application application;

    public static AdSdkManager getInstance() {
        return instance;
    }

    public void init(SdkConfig config) {
        this.config = config;
        // Tries to capture the application right away; if the context isn't available yet, later
        // calls to refresh try again.
        refresh();
    }

    /** Picks up the application once the app has set it. */
    public void refresh() {
        // Fills the field only while it is null, so an application, once captured, is never
        // replaced.
        if (application == null) {
            try {
                application = AppContextHolder.getApplicationContext();
            } catch (RuntimeException notYetSet) {
                // the app has not started yet
            }
        }
    }

    /**
     * Call before SDK work that needs the config; it throws IllegalStateException if init never
     * ran, then tries to capture the application.
     */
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

    /** Who uses the app, as the bid request names them. */
    public static final class UserInfo {
        public final String userId;

        UserInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public UserInfo getUserInfo() {
        // The user id is the stored install id, so it stays the same across calls once that id has
        // been saved.
        return new UserInfo(getDeviceId());
    }

    public String getChannelId() {
        return getAppKey();
    }

    public String getAppVersion() {
        Application app = getApplication();
        try {
            // Any failure gives "", including the exception raised when getApplication returns
            // null because no application is known yet.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SDK's id for this install, kept in its preferences. */
    public String getDeviceId() {
        android.content.SharedPreferences prefs = ad.sdk.core.AppPrefs.getInstance().sharedPreferences;
        // Without the SDK preferences no id can be stored, so "" is returned and no id is
        // generated.
        if (prefs == null) {
            return "";
        }
        String id = prefs.getString("evvitra_key_uuid", "");
        // The first call creates a random UUID and saves it with apply; later calls read the saved
        // value, which apply makes visible in memory at once.
        if (id.isEmpty()) {
            id = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("evvitra_key_uuid", id).apply();
        }
        return id;
    }
}
