/*
 * Caller-side callbacks for one reward video, from load to reward. The two default methods take
 * the load model's AdError and forward it to onAdLoadFailure and onAdShowFailure. This works
 * because that type extends the public AdError.
 */
package app.ads.manager.controller;

import com.ads.sdk.open.api.model.AdError;

/** What a reward-video controller reports to its caller. */
public interface AdListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(AdError error);

    void onAdShowFailure(AdError error);

    void onAdPlayFailure(AdError error);

    void onAdRenderFailure(AdError error);

    void onAdRenderSuccess();

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdVideoSkip();

    void onVideoStart();

    void onVideoCompleted();

    void onRewarded();

    default void onLoadError(adsdk.mobile.ads.core.load.model.AdError error) {
        onAdLoadFailure(error);
    }

    default void onShowError(adsdk.mobile.ads.core.load.model.AdError error) {
        onAdShowFailure(error);
    }
}
