/*
 * Initializes the ad SDK through a lazily created singleton: initSdk registers receivers for
 * package-installed and download-complete broadcasts, runs the AppStartup steps, and reports to
 * the callback. The initialized flag, guarded by the synchronized initSdk, makes later calls
 * no-ops after success and lets a later call retry after failure.
 */
package app.sdk.init;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.evvitra.ad.inland.ad.PackageAddedReceiver;
import cn.evvitra.ad.inland.ad.DownloadCompleteReceiver;

import ad.sdk.core.lib.app.AppStartup;
import ad.ui.callbacks.TextBuilders;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ad.sdk.core.lib.base.config.AdapterInitConfig;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * SDK初始化
 */
public class EvvitraSdkInitializer {
    //实例对象，用于单例
    public static volatile EvvitraSdkInitializer instance;
    //SDK是否初始化成功，用于填充状态标识
    public volatile boolean initialized = false;

    /**
     * 获取VlionSdkInitializer单例实例
     * 使用双重检查锁定模式确保线程安全的单例
     *
     * @return EvvitraSdkInitializer实例
     */
    public static EvvitraSdkInitializer getInstance() {
        // Double-checked locking; the volatile field keeps another thread from seeing a partly
        // constructed instance.
        if (instance == null) {
            synchronized (EvvitraSdkInitializer.class) {
                if (instance == null) {
                    instance = new EvvitraSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param application            Application实例
     * @param evvitraAdapterInitConfig 初始化配置
     * @param evvitraAdInitCallback    初始化回调
     */
    public synchronized void initSdk(final Application application, final AdapterInitConfig evvitraAdapterInitConfig, final Callback evvitraAdInitCallback) {
        // Once the flag is set, repeat calls return without touching the callback, so a second
        // call after success gets no onSuccess.
        if (!initialized) {
            try {
                // With a null application or config, only a log line is written; neither onSuccess
                // nor onFail is called.
                if (application != null && evvitraAdapterInitConfig != null) {
                    Logger2.error("EvvitraJdSdk getAppId() =" + evvitraAdapterInitConfig.getAppId() + " isEnableLog=" + AdSdkManager.getInstance().isEnableLog());
                    PackageAddedReceiver aPackageReceiver = new PackageAddedReceiver();
                    IntentFilter filterPackage = new IntentFilter();
                    filterPackage.addAction(Intent.ACTION_PACKAGE_ADDED);
                    // Package broadcasts carry a package: data URI, so without this scheme the
                    // filter would match none of them.
                    filterPackage.addDataScheme("package");
                    application.registerReceiver(aPackageReceiver, filterPackage);
                    DownloadCompleteReceiver broadcastr = new DownloadCompleteReceiver();
                    IntentFilter filterDown = new IntentFilter();
                    filterDown.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Android 13 (API 33) and above take an export flag; older levels only offer
                    // the two-argument overload.
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        application.registerReceiver(broadcastr, filterDown, Context.RECEIVER_EXPORTED);
                    } else {
                        application.registerReceiver(broadcastr, filterDown);
                    }
                    Logger2.error("EvvitraJdSdk onInitSuccess " + sdkInt);
                    // The flag is set before AppStartup runs. If those steps throw, onFail is
                    // reported and the flag is cleared, so a later call starts again.
                    initialized = true;
                    // The three startup steps run in this order before onSuccess, so a throw in
                    // any of them skips success and goes to onFail.
                    AppStartup.prepare(application);
                    AppStartup.warmUp(application);
                    AppStartup.start(application);
                    if (evvitraAdInitCallback != null) {
                        evvitraAdInitCallback.onSuccess();
                    }
                } else {
                    initialized = false;
                    Logger2.error("EvvitraJdSdk onInitFailure application=" + application + " evvitraAdapterInitConfig=" + evvitraAdapterInitConfig);
                }
            } catch (Throwable throwable) {
                // Clearing the flag lets a later call start again, including receiver
                // registration.
                initialized = false;
                Logger2.error(TextBuilders.fromText("EvvitraJdSdk initSDK Throwable=").append(throwable.getMessage()).toString());
                if (evvitraAdInitCallback != null) {
                    // The message passed on may be null if the throwable has none.
                    evvitraAdInitCallback.onFail(throwable.getMessage());
                }
            }
        }
    }

}
