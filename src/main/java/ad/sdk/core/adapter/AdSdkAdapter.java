/*
 * The contract every ad source implements, so the mediation code can drive each source the same
 * way. A source is initialized once with a callback, loads one format with that format's listener,
 * and, if it wins, receives the win notice and the show call. release ends its use. Full-screen
 * formats are shown from an activity, while a splash is drawn into a container the caller
 * supplies.
 */
package ad.sdk.core.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.RewardVideoAdListener;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;

/**
 * One ad network behind the SDK: loadAd loads a reward video, loadSplashAd a splash and
 * loadInterstitialAd an interstitial; the show and win-notice calls act on the ad that won.
 */
public abstract class AdSdkAdapter {
    public abstract String getSdkVersion();

    /**
     * initialize reports readiness through the callback rather than through a return value.
     */
    public abstract void initialize(Application application, AdTrackInfo trackInfo, Callback callback);

    public abstract void loadAd(Context context, AdConfig config, RewardVideoAdListener listener);

    public abstract void loadSplashAd(Context context, AdConfig config, AdLoadListener listener);

    public abstract void loadInterstitialAd(Activity activity, AdConfig config, AdLoadListener listener);

    public abstract void showRewardVideo(Activity activity);

    public abstract void showInterstitial(Activity activity);

    public abstract void showSplash(ViewGroup container);

    public abstract void sendSplashWinNotice(boolean win);

    public abstract void sendRewardVideoWinNotice(boolean win);

    public abstract void sendInterstitialWinNotice(boolean win);

    /**
     * Frees whatever the last load held.
     */
    public abstract void release();
}
