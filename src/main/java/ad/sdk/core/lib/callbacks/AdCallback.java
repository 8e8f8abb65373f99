/*
 * Turns a tap on the splash's phone icon into an ad click event and passes it to the splash's
 * click listener.
 */
package ad.sdk.core.lib.callbacks;

import android.view.View;

import ad.ui.callbacks.SplashEventHandler;
import ad.ui.callbacks.TouchPositionTracker;
import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.EvvitraSplashCanvasView;

/** A tap on the splash's phone icon: a click on its button. */
public final class AdCallback implements View.OnClickListener {
    public final EvvitraSplashCanvasView view;
    public final TouchPositionTracker tracker;

    public AdCallback(EvvitraSplashCanvasView view, TouchPositionTracker tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent if the splash has no click listener. The listener is cast to
        // SplashEventHandler, and the event carries the tracker's raw touch coordinates with the
        // fixed tags main and button.
        if (EvvitraSplashCanvasView.getClickListener(view) != null) {
            ((SplashEventHandler) EvvitraSplashCanvasView.getClickListener(view)).onAdEvent(
                    new AdClickEvent("click", tracker.getRawXY(), "main", "button", ""));
        }
    }
}
