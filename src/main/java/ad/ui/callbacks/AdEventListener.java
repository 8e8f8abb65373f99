/*
 * Callback contract for an ad's lifecycle: playback progress, duration, show, exposure,
 * completion, skip, click events, size changes and errors.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;

public interface AdEventListener {
    void onProgress(int progress);
    void onDuration(int duration);
    void onAdShow();
    void onAdExposure();
    void onAdComplete();
    void onAdSkip();
    void onEvent(AdClickEvent clickEvent);
    void onSizeChanged(int width, int height);
    void onError(int code, String msg);
}
