/*
 * When the observed animator ends, the splash canvas view's arrow1Set is started.
 */
package ad.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.evvitra.ad.inland.ad.EvvitraSplashCanvasView;

/**
 * Animator listener that starts the view's animator set when the observed animation ends.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public AnimatorEndListener(EvvitraSplashCanvasView view) {
        this.animHolder = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // arrow1Set is checked at the moment the animation ends, not at construction, so a set
        // assigned later is still started.
        if (animHolder.arrow1Set != null) animHolder.arrow1Set.start();
    }

    public final EvvitraSplashCanvasView animHolder;
}
