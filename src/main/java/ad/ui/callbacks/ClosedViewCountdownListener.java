package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;
import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;

/**
 * Both callbacks do the same thing. The flag is ignored, and the seconds left on leftSecProvider are passed back
 * to the activity.
 */
public final class ClosedViewCountdownListener implements EvvitraAdClosedView.CloseCallback {
    public final EvvitraRewardVideoActivity rewardActivity;

    public ClosedViewCountdownListener(EvvitraRewardVideoActivity activity) {
        this.rewardActivity = activity;
    }

    @Override
    public final void onClose(boolean flag) {
        EvvitraRewardVideoActivity.handleCloseClick(this.rewardActivity, this.rewardActivity.leftSecProvider.getLeftSec());
    }

    @Override
    public final void onClose() {
        EvvitraRewardVideoActivity.handleCloseClick(this.rewardActivity, this.rewardActivity.leftSecProvider.getLeftSec());
    }
}
