/*
 * Installs a TouchForwarder built on itself as its touch listener. touchHandler starts as a
 * handler that returns false for every event, and callers can replace it.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ad.ui.callbacks.TouchForwarder;

/** An ad view whose touches go to its touch handler. */
public class EvvitraTouchAdView extends FrameLayout {
    public interface TouchHandler {
        boolean handleTouch(MotionEvent event);
    }

    public TouchHandler touchHandler = event -> false;

    public EvvitraTouchAdView(Context context) {
        super(context);
        setOnTouchListener(new TouchForwarder(this));
    }
}
