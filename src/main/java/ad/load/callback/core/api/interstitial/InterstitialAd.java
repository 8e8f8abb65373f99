/*
 * Wraps one interstitial placement for the app. load starts the base manager's request, and
 * startLoad points the given BidAdLoader at the interstitial path with this object as its event
 * listener. The AdEventListener callbacks below convert SDK errors to the public model and forward
 * each event to the caller's InterstitialAdListener. sendWinNotice and show both act on winner(),
 * so each does nothing until a source has won. The listener may be set at any time or never, so
 * every forward checks it for null first.
 */
package ad.load.callback.core.api.interstitial;

import android.app.Activity;
import android.view.View;

import ad.load.callback.AdEventListener;
import ad.load.callback.BaseAdManager;
import ad.load.callback.BidAdLoader;
import com.ads.sdk.open.api.model.AdConfig;
import ad.sdk.core.base.load.error.AdError;

/**
 * An interstitial ad: load finds the interstitial placement (ad type 3) and loads it through bid
 * and waterfall; sendWinNotice tells the winner it won and show shows it.
 */
public class InterstitialAd extends BaseAdManager implements AdEventListener {
    /**
     * Kept for show, which hands the winning source the same activity this ad was created with.
     */
    public final Activity activity;
    public final AdConfig config;
    public InterstitialAdListener listener;

    public InterstitialAd(Activity activity, AdConfig config) {
        super(activity, 3, config);
        this.activity = activity;
        this.config = config;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        request();
    }

    @Override
    protected void startLoad(BidAdLoader loader) {
        loader.loadInterstitial(this);
    }

    public void sendWinNotice() {
        if (winner() != null) {
            winner().sendInterstitialWinNotice();
        }
    }

    public void show() {
        if (winner() != null) {
            winner().showInterstitial(activity);
        }
    }

    public void destroy() {
        release();
    }

    /**
     * Converts the SDK's internal error into the public model's AdError, which is what the
     * caller's listener receives.
     */
    static com.ads.sdk.open.api.model.AdError of(AdError e) {
        return com.ads.sdk.open.api.model.AdError.of(e);
    }

    @Override
    public void onLoadError(adsdk.mobile.ads.core.load.model.AdError error) {
        if (listener != null) listener.onAdLoadFailed(of(error));
    }

    @Override
    public void onAdBidPrice(double price) {
        // The load has a winner, so the base class is told the load is finished before the caller
        // hears the winning price.
        finished();
        if (listener != null) listener.onAdLoaded(price);
    }

    /** The load's outcome when no source won. */
    @Override
    public void onLoadResult(AdError error) {
        finished();
        if (listener != null) listener.onAdLoadFailed(of(error));
    }

    @Override
    public void onAdLoadFailure(AdError error) {
        // A single source failing is relayed as onAdFailed. This is separate from onAdLoadFailed,
        // which reports that the whole load failed.
        if (listener != null) listener.onAdFailed(of(error));
    }

    @Override
    public void onAdShowFailure(AdError error) {
        // Show failures reach the caller as onAdError.
        if (listener != null) listener.onAdError(of(error));
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // The rendered view is dropped, because the caller's listener takes no view.
        if (listener != null) listener.onAdRenderSuccess();
    }

    @Override
    public void onAdExposure() {
        if (listener != null) listener.onAdExposure();
    }

    @Override
    public void onAdClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        if (listener != null) listener.onAdClose();
    }

    /**
     * Left empty because InterstitialAdListener has no skip event to forward to.
     */
    @Override
    public void onAdSkip() {
    }
}
