/*
 * Chains animations on the splash canvas view: when the animation it listens to ends, it starts
 * the view's phoneSet animation if there is one.
 */
package ad.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.evvitra.ad.inland.ad.EvvitraSplashCanvasView;

public final class AnimationEndStarter extends AnimatorListenerAdapter {
    public final EvvitraSplashCanvasView ad;

    public AnimationEndStarter(EvvitraSplashCanvasView owner) {
        this.ad = owner;
    }

    // starts the owner's follow-up animation set once this animation ends
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // phoneSet is read at end time, so a set assigned after this listener was attached still
        // starts; a null set is skipped.
        if (this.ad.phoneSet != null) {
            this.ad.phoneSet.start();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Only the adapter's empty default runs, so nothing happens at start.
        super.onAnimationStart(animator);
    }
}
