package ad.load.callback;

import ad.sdk.core.base.load.error.AdError;

/**
 * The reward-video caller as the waterfall source's relay (AdInteractionListener) reports to it.
 */
public interface AdSource {
    void onExposure();

    void onClose();

    void onClick();

    void onReward();

    void onRenderSuccess();

    void onVideoStart();

    void onVideoPlaying();

    void onVideoPlayComplete();

    void onPlayFailure();

    void onShowFailure(AdError error);

    void onFailure(AdError error);
}
