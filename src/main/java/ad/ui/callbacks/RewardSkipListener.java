/*
 * Handles the reward video's skip dialog. Exiting reports the activity's duration value to its ad
 * listener and closes the activity. Continuing resumes playback and reports a continue event with
 * the activity's ad data.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoSkipDialogView;

public final class RewardSkipListener implements EvvitraVideoSkipDialogView.SkipDialogListener {
    public final EvvitraRewardVideoActivity activity;

    public RewardSkipListener(EvvitraRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExit() {
        Logger2.error("EvvitraRewardVideoViewActivity onExit");
        // Duration is reported only when a listener is set, but the activity finishes either way.
        if (EvvitraRewardVideoActivity.getAdEventListener(activity) != null) {
            EvvitraRewardVideoActivity
                    .getAdEventListener(activity)
                    .onDuration( EvvitraRewardVideoActivity.getDuration(activity));
        }

        activity.finish();
    }

    @Override
    public final void onContinue(final AdClickEvent click) {
        Logger2.error("EvvitraRewardVideoViewActivity onContinue=");
        // Resume is skipped when the video view is absent, but the continue event is still
        // reported.
        if (EvvitraRewardVideoActivity.getVideoView(activity) != null)
            EvvitraRewardVideoActivity.getVideoView(activity).resume();

        //上报
        click.setExtra(VideoEventType.videocontinue.toString());
        AdEventTracker.track(EvvitraRewardVideoActivity.getAdData(activity), click);
    }
}
