package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.q;

import app.config.remote.AdClickEvent;

public final class AdEventForwarder implements SplashEventHandler {
    public final q ad;

    public void onAdEvent(AdClickEvent adClickEvent) {
        // Clicks go to the ad's signal, which must be an AdClickHandler, and are dropped when it
        // is null.
        AdSignal adSignal = this.ad.ꦜ;
        if (adSignal != null) {
            ((AdClickHandler) adSignal).onAdClick(adClickEvent);
        }
    }

    public AdEventForwarder(q ad) {
        this.ad = ad;
    }
}
