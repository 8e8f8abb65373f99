/*
 * Turns a tap into a click report for the "main" ad's "hotsplot" area, carrying the raw touch
 * position read from the tracker at tap time. Taps are ignored when no handler was given.
 */
package ad.ui.callbacks;

import android.view.View;

import app.config.remote.AdClickEvent;

public final class HotspotClickListener implements View.OnClickListener {
    public final TouchPositionTracker adInfo;
    public final VideoEventListener handler;

    public HotspotClickListener(VideoEventListener adListener, TouchPositionTracker touchPositionTracker) {
        this.handler = adListener;
        this.adInfo = touchPositionTracker;
    }

    @Override
    public final void onClick(View view) {
        if (this.handler != null) {
            this.handler.onAdViewClick(new AdClickEvent("click", this.adInfo.getRawXY(), "main", "hotsplot", ""));
        }
    }
}
