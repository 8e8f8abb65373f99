/*
 * Restarts the second arrow's animator set each time an animation ends.
 */
package ad.sdk.core.lib.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.evvitra.ad.inland.ad.EvvitraSplashCanvasView;

/** Loops the second swipe arrow's animation. */
public final class SecondArrowAnimatorListener extends AnimatorListenerAdapter {
    public final EvvitraSplashCanvasView view;

    public SecondArrowAnimatorListener(EvvitraSplashCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This restart makes the animation loop. Setting arrow2Set to null ends the loop at the
        // next end event.
        if (view.arrow2Set != null) view.arrow2Set.start();
    }
}
