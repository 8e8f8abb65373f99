/*
 * Sets itself as the touch listener of the given view, replacing any listener set earlier. It
 * records the screen coordinates of each ACTION_DOWN, and getRawXY returns them as "x,y".
 */
package ad.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;
import adsdk.core.internal.impl.base.util.logging.Logger;

public final class TouchPositionTracker implements View.OnTouchListener {
    public float rawX = 0;
    public float rawY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawX = event.getRawX();
                rawY = event.getRawY();
                Logger.error(TextBuilders.fromText("ViewOnTouchDataUtils-=  event.getRawX() ==").append(event.getRawX()).toString());
                Logger.error("ViewOnTouchDataUtils-=  event.getRawY() ==" + event.getRawY());
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    public TouchPositionTracker(View view) {
        view.setOnTouchListener(this);
    }

    public final String getRawXY() {
        Logger.error("ViewOnTouchDataUtils getRawXY=" + rawX + "," + rawY);
        // Before any touch both fields are 0, which gives "0.0,0.0".
        return rawX + "," + rawY;
    }
}
