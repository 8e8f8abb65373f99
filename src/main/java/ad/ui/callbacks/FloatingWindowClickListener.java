/*
 * Turns a tap on the floating window into a click event, stamped with the tracked raw touch
 * position, and hands it to the activity callback.
 */
package ad.ui.callbacks;

import android.view.View;

import app.config.remote.AdClickEvent;

public final class FloatingWindowClickListener implements View.OnClickListener {
    public final AdEventMarker target;
    public final TouchPositionTracker adInfo;

    public FloatingWindowClickListener(final ActivityCallback target, TouchPositionTracker adInfo) {
        this.target = target;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(final View v) {
        // With no target the tap is dropped silently.
        if (target != null) {
            final var click = new AdClickEvent("click",
                    adInfo.getRawXY(),
                    "Main floating Window",
                    "button",
                    "");
            ((ActivityCallback) target).onButtonClick(click);
        }
    }
}
