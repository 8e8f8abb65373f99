package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;

/**
 * Forwards button and ad clicks to static handlers of the activity. It keeps the activity
 * referenced for as long as it lives.
 */
public final class ActivityCallback implements AdEventMarker {

    public ActivityCallback(EvvitraRewardVideoActivity parent) {
        this.activity = parent;
    }

    public final EvvitraRewardVideoActivity activity;

    @Override
    public final void onButtonClick(AdClickEvent event) {
        EvvitraRewardVideoActivity.handleButtonClick(activity,event);
    }

    @Override
    public final void onAdClick(AdClickEvent event) {
        EvvitraRewardVideoActivity.handleAdClick(activity,event);
    }

}
