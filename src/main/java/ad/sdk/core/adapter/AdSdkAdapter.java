package ad.sdk.core.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.AdShowListener;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;

/**
 * One ad network behind the SDK. The loaders call it by these names: loadAd loads a reward video,
 * onResume shows it; bindBanner shows a splash; onPause shows an interstitial; setPersonalized,
 * setMuted and setDebugMode tell the splash, reward and interstitial winner that it won.
 */
public abstract class AdSdkAdapter {
    public abstract String getSdkVersion();

    public abstract void initialize(Application application, AdTrackInfo trackInfo, Callback callback);

    public abstract void loadAd(Context context, AdConfig config, AdShowListener listener);

    public abstract void loadSplashAd(Context context, AdConfig config, AdLoadListener listener);

    public void loadInterstitialAd(Activity activity, AdConfig config, AdLoadListener listener) {
        showAd(activity, config, listener);
    }

    public abstract void showAd(Activity activity, AdConfig config, AdLoadListener listener);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void bindBanner(ViewGroup container);

    public abstract void setPersonalized(boolean win);

    public abstract void setMuted(boolean win);

    public abstract void setDebugMode(boolean win);

    public abstract void release();
}
