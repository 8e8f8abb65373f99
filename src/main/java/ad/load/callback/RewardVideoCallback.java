/*
 * Declares the reward video's display events, from render and exposure through click, skip,
 * completion, close and reward, each failure carrying an AdError.
 */
package ad.load.callback;

import ad.sdk.core.base.load.error.AdError;

/** The reward-video caller as the bid source (BidAdSource) reports to it. */
public interface RewardVideoCallback {
    void onAdShowFailure(AdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdRenderSuccess();

    void onAdRenderFailure(AdError error);

    void onAdPlayFailure(AdError error);

    void onAdVideoStart();

    void onAdVideoSkip();

    void onAdVideoPlayComplete();

    void onAdReward();
}
