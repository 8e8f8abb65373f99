package ad.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;

/**
 * Listener for reward video events that forwards them to the activity's listener.
 */
public final class RewardVideoCallback implements VideoAdListener {

    public final EvvitraRewardVideoActivity activity;

    public RewardVideoCallback(EvvitraRewardVideoActivity host) {
        this.activity = host;
    }

    /**
     * Notifies the listener and, if the ad has a video URL, replaces the player
     * and loads the ad again; otherwise finishes the activity.
     */
    @Override
    public final void onAdClose() {
        // The listener gets onAdSkip and then onAdShow, in that order, before the reload or finish
        // below.
        if (activity.adListener != null) activity.adListener.onAdSkip();
        if (activity.adListener != null) activity.adListener.onAdShow();

        // A video URL means the ad is played again. The old container content and player are
        // cleared first so the reload starts without them.
        if (activity.adResult != null && !TextUtils.isEmpty(activity.adResult.getVideoUrl())) {
            activity.container.setVisibility(View.GONE);
            activity.container.removeAllViews();
            activity.videoView.destroy();
            // From here until something assigns a new one, videoView is null.
            activity.videoView = null;
            activity.adLoader.load(activity.adResult, activity.slotId, new VideoReloadCallback(activity));
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onAdExposure() {
        if (activity.adListener != null) activity.adListener.onAdExposure();
    }

    /**
     * Clicks are not forwarded from this callback.
     */
    @Override
    public final void onAdClick() {
    }

    @Override
    public final void onAdLoaded(AdError error) {
        // forward error to listener and close activity
        if (activity.adListener != null) activity.adListener.onError(error.code, error.message);
        // The activity always finishes, even with no listener. The error must be non-null whenever
        // a listener is set.
        activity.finish();
    }

    /**
     * Progress update callback.
     * Updates the progress bar and countdown timer, and forwards progress to the optional progress listener.
     */
    @Override
    public final void onProgressUpdate(int position, int totalTime, int skipTimFlag) {
        activity.progressBar.setProgress(position);
        EvvitraRewardVideoActivity.setPlayProgress(activity, position);
        // The skip countdown is updated only when a timer exists. The progress bar and play
        // progress are always updated.
        if (EvvitraRewardVideoActivity.getCountdownTimer(activity) != null) {
            EvvitraRewardVideoActivity.getCountdownTimer(activity).updateSkipCountdown(position);
        }
        Logger2.error("EvvitraRewardVideoActivity onAdVideoPlaying current=" + position + " total=" + totalTime);
        if (EvvitraRewardVideoActivity.getProgressListener(activity) != null) {
            EvvitraRewardVideoActivity.getProgressListener(activity).onProgress(position, totalTime);
        }
    }

    @Override
    public final void onAdFinish() {
        if (activity.adListener != null) activity.adListener.onAdComplete();
    }
}
