/*
 * Acts on only two of the listener's events. Completion shows the activity's end card, and an
 * error finishes the activity, so a failed check closes the screen instead of showing the card.
 * Every other callback has an empty body.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;

/** After the video ends the ad's file is checked again; once there, the end card shows. */
public final class VideoReloadCallback implements AdEventListener {
    /**
     * Held for the listener's whole lifetime; both active callbacks act on it.
     */
    public final EvvitraRewardVideoActivity activity;

    public VideoReloadCallback(EvvitraRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdComplete() {
        activity.showEndCard();
    }

    @Override
    public void onError(int code, String msg) {
        activity.finish();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onDuration(int duration) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onEvent(AdClickEvent clickEvent) {
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }
}
