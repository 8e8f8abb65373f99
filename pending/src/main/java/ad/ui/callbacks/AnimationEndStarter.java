package ad.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.evvitra.ad.inland.ad.l;

/**
 * Runs the owner's set only on end; if that field is null when the animation ends, nothing starts
 * and no later retry is made.
 */
public final class AnimationEndStarter extends AnimatorListenerAdapter {
    public final l ad;

    public AnimationEndStarter(l owner) {
        this.ad = owner;
    }

    // starts the owner's follow-up animation set once this animation ends
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.ad.ꤙ != null) {
            this.ad.ꤙ.start();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
