/*
 * Starts the SDK and fetches its remote config. init stores the environment, starts AdSdkManager
 * with the given settings, and triggers a config fetch with no listener. On success, the fetch
 * writes the config into RemoteConfigStore before anything else runs. It may then start an
 * installed-app scan and finally tells the caller. fetchConfig reads the app id and key from
 * AdSdkManager, so the manager's init step has to come first.
 */
package ad.sdk.core.util.entry.init;

import java.util.concurrent.Executors;

import ad.load.callback.AdConfigRequester;
import ad.load.callback.LocalAppListChecker;
import ad.load.callback.config.ServiceConfigListener;
import ad.sdk.core.util.math.AdError;
import adenv.setup.mode.type.SdkEnv;
import app.config.remote.ConfigResponse;
import app.config.remote.RemoteConfigStore;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.SdkConfig;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * The ad SDK's entry: init keeps the start settings and fetches the remote config into
 * RemoteConfigStore; when the config asks for it, the installed apps are scanned.
 */
public final class AdSdk {
    public static final String VERSION_NAME = "1.0.0";
    /**
     * Volatile, so the environment set by init is seen on other threads; it stays null until init
     * runs.
     */
    public static volatile SdkEnv env;

    public static void setEnabled(boolean enabled) {
        // Only switches Logger2's output on or off; no SDK state changes.
        Logger2.setEnabled(enabled);
    }

    public static void init(SdkEnv sdkEnv, SdkConfig config) {
        env = sdkEnv;
        // This must come before fetchConfig, because the fetch reads the app id and key held by
        // AdSdkManager.
        AdSdkManager.getInstance().init(config);
        fetchConfig(null);
    }

    public static String getSdkVersionName() {
        return VERSION_NAME;
    }

    /** Fetches the config, stores it, then tells the callback (which may be null). */
    public static void fetchConfig(final ServiceConfigListener callback) {
        AdSdkManager manager = AdSdkManager.getInstance();
        AdConfigRequester.requestAdConfig(manager.getAppId(), manager.getAppKey(), new ServiceConfigListener() {
            @Override
            public void onSuccess(ConfigResponse config) {
                RemoteConfigStore store = RemoteConfigStore.getInstance();
                // The store is updated first, so the flag read next and any callback work see the
                // new config.
                store.update(config);
                if (store.collectInstalledPackage) {
                    // The scan runs on its own single-thread executor, away from the thread that
                    // delivered the config.
                    Executors.newSingleThreadExecutor().execute(new LocalAppListChecker());
                }
                if (callback != null) {
                    // The callback receives the same ConfigResponse object that was just stored.
                    callback.onSuccess(config);
                }
            }

            @Override
            public void onError(AdError error) {
                // Failures are always logged, even when no callback was passed, as happens when
                // init calls this.
                Logger2.error("EvvitraSdk config error " + error.getCode() + " " + error.getMessage());
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }
}
