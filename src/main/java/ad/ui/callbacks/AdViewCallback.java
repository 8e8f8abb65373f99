package ad.ui.callbacks;

import app.config.remote.AdClickEvent;

/**
 * Callback for ad view events.
 */
public interface AdViewCallback {

    void onClose();

    /**
     * Errors arrive as an AdClickEvent rather than a code and message.
     */
    void onError(AdClickEvent errorEvent);
}
