/*
 * Loads a reward-video placement and passes its outcome to an AdListener. load() calls request()
 * in BaseAdManager, which finds the placement and then calls startLoad, where the BidAdLoader
 * starts its reward-video load with this object as the VideoSourceCallback. Load results and
 * playback events come back through the overrides below. These convert core errors with of() and
 * drop every event while listener is null. show() and show(Activity) act on winner(), so before a
 * load has produced a final source they do nothing.
 */
package ad.load.callback;

import android.app.Activity;
import android.content.Context;

import ad.sdk.core.base.load.error.AdError;
import adsdk.mobile.ads.core.load.model.AdConfig;
import app.ads.manager.controller.AdListener;

/**
 * The reward-video request: it loads the placement (ad type 2) through bid and waterfall and hands
 * the outcome and the playback events to the controller's listener.
 */
public class AdLoader extends BaseAdManager implements VideoSourceCallback {
    public final AdConfig config;
    /**
     * Read on every callback, so set it before load(). Events that arrive while it is null are
     * dropped, not kept for later.
     */
    public AdListener listener;

    public AdLoader(Context context, AdConfig config) {
        // BaseAdManager uses ad type 2 both to build the request settings and to find the
        // placement in the stored config.
        super(context, 2, config);
        this.config = config;
    }

    public void load() {
        request();
    }

    @Override
    protected void startLoad(BidAdLoader loader) {
        loader.loadRewardVideo(this);
    }

    /** Sends the winner its win notice. */
    public void show() {
        if (winner() != null) {
            winner().sendRewardVideoWinNotice();
        }
    }

    /** Plays the winner's video. */
    public void show(Activity activity) {
        if (winner() != null) {
            winner().showRewardVideo(activity);
        }
    }

    static com.ads.sdk.open.api.model.AdError of(AdError error) {
        return com.ads.sdk.open.api.model.AdError.of(error);
    }

    @Override
    public void onLoadError(adsdk.mobile.ads.core.load.model.AdError error) {
        if (listener != null) listener.onLoadError(error);
    }

    @Override
    public void onBidPrice(double price) {
        // The pending timeout is cancelled first, so it cannot fire after the listener has been
        // told of success.
        finished();
        if (listener != null) listener.onAdLoadSuccess(price);
    }

    @Override
    public void onLoadResult(AdError error) {
        finished();
        // Failures from the load are converted from the core AdError to the open-API AdError
        // before the listener sees them. Config failures in onLoadError are passed on unconverted.
        if (listener != null) listener.onAdLoadFailure(of(error));
    }

    @Override
    public void onAdShowFailure(AdError error) {
        if (listener != null) listener.onAdShowFailure(of(error));
    }

    @Override
    public void onShowFailure(AdError error) {
        onAdShowFailure(error);
    }

    @Override
    public void onAdRenderFailure(AdError error) {
        if (listener != null) listener.onAdRenderFailure(of(error));
    }

    @Override
    public void onAdPlayFailure(AdError error) {
        if (listener != null) listener.onAdPlayFailure(of(error));
    }

    @Override
    public void onFailure(AdError error) {
        onAdPlayFailure(error);
    }

    @Override
    public void onPlayFailure() {
        // This callback carries no SDK error, so a NOT_READY error with a fixed message is built
        // and sent on as a play failure.
        onAdPlayFailure(new AdError(adsdk.mobile.ads.core.base.util.math.ErrorCode.NOT_READY.getCode(), "play failure"));
    }

    @Override
    public void onAdExposure() {
        if (listener != null) listener.onAdExposure();
    }

    @Override
    public void onExposure() {
        onAdExposure();
    }

    @Override
    public void onAdClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onClick() {
        onAdClick();
    }

    @Override
    public void onAdClose() {
        if (listener != null) listener.onAdClose();
    }

    @Override
    public void onClose() {
        onAdClose();
    }

    @Override
    public void onAdRenderSuccess() {
        if (listener != null) listener.onAdRenderSuccess();
    }

    @Override
    public void onRenderSuccess() {
        onAdRenderSuccess();
    }

    @Override
    public void onAdVideoStart() {
        if (listener != null) listener.onVideoStart();
    }

    @Override
    public void onVideoStart() {
        onAdVideoStart();
    }

    /**
     * Playback progress is not forwarded to the listener.
     */
    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onAdVideoSkip() {
        if (listener != null) listener.onAdVideoSkip();
    }

    @Override
    public void onAdVideoPlayComplete() {
        if (listener != null) listener.onVideoCompleted();
    }

    @Override
    public void onVideoPlayComplete() {
        onAdVideoPlayComplete();
    }

    @Override
    public void onAdReward() {
        if (listener != null) listener.onRewarded();
    }

    @Override
    public void onReward() {
        onAdReward();
    }
}
