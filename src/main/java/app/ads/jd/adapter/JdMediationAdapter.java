/*
 * Connects the base ad adapter to the JD splash ad. loadSplashAd creates a JdSplashAd, stores it
 * in adView and loads it. showSplash, sendSplashWinNotice and release then act on that same stored
 * instance, and each of them skips its call when no instance is held. initialize creates one
 * process-wide JdSdkInitializer and passes the application, tracking info and callback to it. The
 * reward video and interstitial methods do nothing here.
 */
package app.ads.jd.adapter;

import ad.sdk.core.adapter.AdSdkAdapter;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.RewardVideoAdListener;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;

/**
 * JD advertising adapter
 */
@Keep
public class JdMediationAdapter extends AdSdkAdapter {

    public JdSplashAdHolder splashAdView;
    /**
     * Set only by loadSplashAd, which overwrites any earlier instance, and set back to null by
     * release.
     */
    public JdSplashAd adView;
    public JdAdapterSettings config;

    @Override
    @NonNull
    public final String getSdkVersion() {
        return "j";
    }

    @Override
    @UiThread
    public final void showRewardVideo(Activity activity) {
    }

    @Override
    @UiThread
    public final void showInterstitial(Activity activity) {
    }

    @WorkerThread
    @Override
    public final void loadAd(@NonNull Context context,
                             @NonNull AdConfig adSlot, @NonNull RewardVideoAdListener loadAdCallback) {
    }


    /**
     * Logique de présentation des publicités SDK
     *
     * @param activity       objet activité
     * @param adSlot         informations sur la fente publicitaire
     * @param loadAdCallback gestion du chargement
     */
    @Override
    @MainThread
    public final void loadInterstitialAd(@NonNull Activity activity, @NonNull AdConfig adSlot, @NonNull AdLoadListener loadAdCallback) {
    }

    @WorkerThread
    @Override
    public final void loadSplashAd(@NonNull Context context, @NonNull AdConfig adSlot, @NonNull AdLoadListener splashInfoListener) {
        // The adapter keeps no reference to splashInfoListener; only the new JdSplashAd receives
        // it, and load() is called right after construction.
        adView = new JdSplashAd(context, adSlot, splashInfoListener);
        adView.load();
    }

    /**
     * Show the splash ad in its container
     */
    @MainThread
    @Override
    public final void showSplash(@NonNull ViewGroup bannerViewContainer) {
        // adView is null when nothing has been loaded yet or after release, and in that case the
        // container is left untouched.
        if (adView!= null) {
            adView.show(bannerViewContainer);
        }
    }

    /**
     * Libérer les ressources SDK
     */
    @Override
    @MainThread
    public final void release() {
        if (adView != null) {
            adView.destroy();
            // Cleared so that later showSplash and sendSplashWinNotice calls skip the destroyed
            // instance.
            adView = null;
        }
        if (config != null) {
            throw null;
        }
        if (splashAdView != null) {
            throw null;
        }
    }

    /**
     * Logique d'initialisation du SDK
     */
    @Override
    public final void initialize(Application application, @Nullable AdTrackInfo config, @Nullable Callback callbackHandler) {
        // Lazily create the shared initializer (double-checked locking)
        if (JdSdkInitializer.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an initializer: the first thread creates it and the second reuses it.
            synchronized (JdSdkInitializer.class) {
                if (JdSdkInitializer.instance == null) {
                    JdSdkInitializer.instance = new JdSdkInitializer();
                }
            }
        }
        // init runs on every initialize call, not only the first, because only the creation of the
        // instance is guarded.
        JdSdkInitializer.instance.init(application, config, callbackHandler);
    }

    @Override
    public final void sendSplashWinNotice(boolean flag) {
        // The flag argument is ignored; a win notice is sent whenever a splash ad is held.
        if (adView != null) {
            adView.sendWinNotice();
        }
    }

    @Override
    public final void sendInterstitialWinNotice(boolean flag) {
    }

    @Override
    @MainThread
    public final void sendRewardVideoWinNotice(boolean flag) {

    }
}
