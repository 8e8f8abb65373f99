/*
 * Click-handling contract for click, swipe and shake events on a splash.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;

/** Handles a click, swipe or shake on a splash. */
public interface AdClickHandler extends AdSignal {
    void onAdClick(AdClickEvent event);
}
