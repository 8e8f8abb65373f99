/*
 * Turns shake and twist gestures from a sensor helper into click events on the reward video
 * activity. Each gesture is logged with its speed, then wrapped in an event whose area is the end
 * card when its controller exists and is visible, and the main view otherwise.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;

public final class TwistShakeListener implements ShakeSensorHelper.ShakeListener {
    public final EvvitraRewardVideoActivity activity;

    public TwistShakeListener(EvvitraRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShake(double speed) {
        Logger2.error("EvvitraRewardVideoViewActivity onShake speed=" + speed);
        // Example: a shake at speed 12.5 while the end card is showing yields an event with kind
        // shake, value 12.5 and area endcard.
        AdClickEvent adClickEvent = EvvitraRewardVideoActivity.getEndCardController(this.activity) != null && EvvitraRewardVideoActivity.getEndCardController(this.activity).isVisible() ? new AdClickEvent("shake", String.valueOf(speed), "endcard", "", "") : new AdClickEvent("shake", String.valueOf(speed), "main", "", "");
        EvvitraRewardVideoActivity.dispatchClick(this.activity, adClickEvent);
    }

    @Override
    public final void onTwist(double speed) {
        Logger2.error("EvvitraRewardVideoViewActivity onTwist speed=" + speed);
        AdClickEvent adClickEvent = EvvitraRewardVideoActivity.getEndCardController(this.activity) != null && EvvitraRewardVideoActivity.getEndCardController(this.activity).isVisible() ? new AdClickEvent("twist", String.valueOf(speed), "endcard", "", "") : new AdClickEvent("twist", String.valueOf(speed), "main", "", "");
        EvvitraRewardVideoActivity.dispatchClick(this.activity, adClickEvent);
    }
}
