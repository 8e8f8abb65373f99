/*
 * Callback contract for an adapter's reward video: the bid and render results, play failures and
 * playback events. Playback reports its position against the duration, then skip, completion and
 * reward.
 */
package ad.sdk.core.listener;

/** What a network adapter reports while it loads and plays a reward video. */
public interface RewardVideoAdListener {
    void onAdBiddingSuccess(double price);

    void onAdBiddingFailure(int code, String message);

    void onAdRenderSuccess();

    void onAdRenderFailure(int code, String message);

    void onAdShowFailure(int code, String message);

    void onAdPlayFailure(int code, String message);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdVideoStart();

    void onAdVideoPlaying(int position, int duration);

    void onAdVideoSkip();

    void onAdVideoPlayComplete();

    void onAdReward();
}
