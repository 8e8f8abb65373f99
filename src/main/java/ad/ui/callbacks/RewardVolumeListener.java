/*
 * Passes volume toggles from the reward video's volume control to the activity's current video
 * view.
 */
package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.VolumeControlView;

public final class RewardVolumeListener implements VolumeControlView.VolumeControlListener {
    public final EvvitraRewardVideoActivity activity;

    public RewardVolumeListener(EvvitraRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override // cn.evvitra.ad.inland.ad.view.video.VolumeControlView.VolumeControlListener
    public void onVolumeChanged(boolean muted) {
        // The target is read on every change, so it follows whichever view the activity holds at
        // that moment; while it is null the toggle is ignored.
        EvvitraBaseVideoView videoView = this.activity.volumeTarget;
        if (videoView != null) {
            videoView.setClosedVolumePlay(muted);
        }
    }
}
