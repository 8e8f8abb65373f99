package ad.ui.callbacks;

import android.view.View;
import app.config.remote.AdClickEvent;

/**
 * AdClickListener
 * <p>
 * Reports a click on the main ad view to its handler.
 */
public final class AdClickListener implements View.OnClickListener {

    public final VideoEventListener clickHandler;
    public final TouchPositionTracker adInfo;

    public AdClickListener(VideoEventListener clickHandler, TouchPositionTracker adInfo) {
        this.clickHandler = clickHandler;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View view) {
        // A null handler drops the click.
        VideoEventListener handler = clickHandler;
        if (handler != null) {
            // Coordinates come from the tracker, not the clicked view.
            AdClickEvent adClickEvent = new AdClickEvent("click", adInfo.getRawXY(), "main", "hotsplot", "");
            handler.onAdViewClick(adClickEvent);
        }
    }
}
