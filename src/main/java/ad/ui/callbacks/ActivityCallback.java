package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;

/**
 * Forwards loaded and failed events to static handlers of the activity. It keeps the activity
 * referenced for as long as it lives.
 */
public final class ActivityCallback implements DetailBottomViewHandler {

    public ActivityCallback(EvvitraRewardVideoActivity parent) {
        this.activity = parent;
    }

    public final EvvitraRewardVideoActivity activity;

    @Override
    public final void onLoaded(AdClickEvent event) {
        EvvitraRewardVideoActivity.handleLoaded(activity,event);
    }

    @Override
    public final void onFailed(AdClickEvent event) {
        EvvitraRewardVideoActivity.handleFailed(activity,event);
    }

}
