package ad.sdk.core.base.ui.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.sdk.core.adapter.AdSdkAdapter;
import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.AdShowListener;
import ad.ui.callbacks.AdRequestHelper;
import ad.ui.callbacks.model.AdPriceResult;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import app.config.remote.AdClickEvent;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import app.evvitra.media.splash.CustomSplashAd;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/**
 * The SDK's own ads ("VL"), sold by its ad exchange above the source's floor; the exchange's
 * price is the bid. A splash is the self-rendered CustomSplashAd; a reward video or interstitial
 * is the ad the exchange sold.
 */
public class VideoInnerAdapter extends AdSdkAdapter {
    public CustomSplashAd splash;
    public AdLoadListener loadListener;
    public AdShowListener showListener;
    public AdPriceResult ad;
    public boolean won;

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initialize(Application application, AdTrackInfo trackInfo, Callback callback) {
        if (callback != null) callback.onSuccess();
    }

    @Override
    public void loadAd(Context context, AdConfig config, AdShowListener listener) {
        showListener = listener;
        AdRequestHelper.fetchAdData(config.getType(), config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                ad = ((adsdk.core.internal.impl.ads.bidding.AdPriceResult) result).getAdData();
                listener.onAdBiddingSuccess(ad.getPrice());
                MainHandler.getMainHandler().post(listener::onAdRenderSuccess);
            }

            @Override
            public void onFailure(AdError error) {
                listener.onAdBiddingFailure(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void loadSplashAd(Context context, AdConfig config, AdLoadListener listener) {
        loadListener = listener;
        splash = new CustomSplashAd(context, config);
        splash.setListener(new ad.ui.core.base.common.listener.AdLoadListener() {
            @Override
            public void onLoadSuccess(double price) {
                listener.onAdBiddingSuccess(price);
                // renders the sold ad
                splash.setMuted(false);
            }

            @Override
            public void onLoadFailure(int code, String message) {
                listener.onAdBiddingFailure(code, message);
            }

            @Override
            public void onLoadError(int code, String message) {
                listener.onAdBiddingFailure(code, message);
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onAdRenderFailure(code, message);
            }

            @Override
            public void onRenderSuccess(View view) {
                listener.onAdRenderSuccess(view);
            }

            @Override
            public void onShowError(int code, String message) {
                listener.onAdShowFailure(code, message);
            }

            @Override
            public void onClick(AdClickEvent event) {
                listener.onAdClick();
            }

            @Override
            public void onClose(int skipSeconds) {
                if (skipSeconds > 0) listener.onAdSkip();
                listener.onAdClose();
            }
        });
        splash.loadAd();
    }

    @Override
    public void showAd(Activity activity, AdConfig config, AdLoadListener listener) {
        loadListener = listener;
        AdRequestHelper.fetchAdData(config.getType(), config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                ad = ((adsdk.core.internal.impl.ads.bidding.AdPriceResult) result).getAdData();
                listener.onAdBiddingSuccess(ad.getPrice());
                MainHandler.getMainHandler().post(() -> listener.onAdRenderSuccess(null));
            }

            @Override
            public void onFailure(AdError error) {
                listener.onAdBiddingFailure(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        if (showListener == null || ad == null) return;
        showListener.onAdExposure();
        showListener.onAdVideoStart();
    }

    @Override
    public void onPause(Activity activity) {
        if (loadListener != null && ad != null) loadListener.onAdExposure();
    }

    @Override
    public void bindBanner(ViewGroup container) {
        if (splash == null) return;
        splash.show(container);
        if (container.getChildCount() > 0 && loadListener != null) {
            loadListener.onAdExposure();
        }
    }

    @Override
    public void setPersonalized(boolean win) {
        won = true;
    }

    @Override
    public void setMuted(boolean win) {
        won = true;
    }

    @Override
    public void setDebugMode(boolean win) {
        won = true;
    }

    @Override
    public void release() {
        if (splash != null) {
            splash.destroy();
            splash = null;
        }
        loadListener = null;
        showListener = null;
        ad = null;
    }
}
