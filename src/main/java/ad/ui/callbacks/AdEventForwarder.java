/*
 * Forwards splash ad click events to the click handler held by the splash controller, and drops
 * them while no handler is set.
 */
package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.SplashAdController;

import app.config.remote.AdClickEvent;

public final class AdEventForwarder implements SplashEventHandler {
    public final SplashAdController ad;

    public void onAdEvent(AdClickEvent adClickEvent) {
        AdSignal adSignal = this.ad.clickHandler;
        // The handler must be an AdClickHandler, or the cast throws ClassCastException.
        if (adSignal != null) {
            ((AdClickHandler) adSignal).onAdClick(adClickEvent);
        }
    }

    public AdEventForwarder(SplashAdController ad) {
        this.ad = ad;
    }
}
