/*
 * Converts shake and twist gestures from ShakeSensorHelper into click events for the custom
 * interstitial activity. Each callback logs the speed and builds an AdClickEvent. The event is
 * tagged endcard when the activity's end-card helper exists and reports its end card showing, and
 * main otherwise. The event is then forwarded through the activity's static sendAdClick.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;

public final class ShakeTwistListener implements ShakeSensorHelper.ShakeListener {

    public final EvvitraCustomInterstitialActivity activity;

    public ShakeTwistListener(EvvitraCustomInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public  void onTwist( double speed) {
        Logger2.error("EvvitraCustomInterstitialActivity onTwist speed="+speed);
        AdClickEvent adClickEvent;
        // The null check runs first, so an activity without an end-card helper falls to the main
        // branch instead of throwing.
        if(EvvitraCustomInterstitialActivity.getEndCardHelper(activity)!=null && EvvitraCustomInterstitialActivity.getEndCardHelper(activity).isEndCardShowing()) {
            // The speed travels as text, so 2.5 becomes "2.5".
            adClickEvent = new AdClickEvent("twist", String.valueOf(speed), "endcard", "", "");
        }else{
            adClickEvent = new AdClickEvent("twist", String.valueOf(speed), "main", "", "");
        }
        EvvitraCustomInterstitialActivity.sendAdClick(activity, adClickEvent);
    }

    @Override
    public  void onShake( double speed) {
        Logger2.error("EvvitraCustomInterstitialActivity onShake speed="+speed);
        AdClickEvent adClickEvent;
        if(EvvitraCustomInterstitialActivity.getEndCardHelper(activity)!=null && EvvitraCustomInterstitialActivity.getEndCardHelper(activity).isEndCardShowing()) {
            adClickEvent = new AdClickEvent("shake", String.valueOf(speed), "endcard", "", "");
        }else{
            adClickEvent = new AdClickEvent("shake", String.valueOf(speed), "main", "", "");
        }
        EvvitraCustomInterstitialActivity.sendAdClick(activity, adClickEvent);
    }
}
