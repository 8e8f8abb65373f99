/*
 * Adds one callback, onAdEvent, which carries the click's action, position, area and target.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;

/** Receives the splash canvas's clicks. */
public interface SplashEventHandler extends AdListenerMarker {
    void onAdEvent(AdClickEvent event);
}
