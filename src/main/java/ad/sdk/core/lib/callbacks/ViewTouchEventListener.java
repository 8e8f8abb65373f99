package ad.sdk.core.lib.callbacks;

import android.view.MotionEvent;

/** Hears the touches on a splash's swipe area. */
public interface ViewTouchEventListener {
    void onTouch(MotionEvent event);
}
