/*
 * Forwards each touch on the attached view to the owner's touchHandler, returning its result as
 * whether the event was consumed.
 */
package ad.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import cn.evvitra.ad.inland.ad.EvvitraTouchAdView;

public final class TouchForwarder implements View.OnTouchListener {
    public final EvvitraTouchAdView owner;
    public TouchForwarder(EvvitraTouchAdView owner) {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.touchHandler.handleTouch(event);
    }
}
