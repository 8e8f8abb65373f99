package ad.ui.callbacks;

import android.view.animation.AnimationUtils;

import cn.evvitra.ad.inland.ad.R;
import cn.evvitra.ad.inland.ad.RatingStarView;
import cn.evvitra.ad.inland.ad.view.ratingbar.EvvitraScaleRatingBar;

/**
 * Task that updates a single rating star.
 * Applies partial fill when the given index matches the supplied value, otherwise fills the star,
 * and plays scale animations when the index matches the fill amount.
 */
public final class PartialFillTask implements Runnable {

    public final EvvitraScaleRatingBar bar;
    public final int index;
    public final double value;
    public final RatingStarView view;
    public final float fillAmount;

    public PartialFillTask(EvvitraScaleRatingBar starBar, int starIndex, double targetValue, RatingStarView starView, float fillVal) {
        this.bar = starBar;
        this.index = starIndex;
        this.value = targetValue;
        this.view = starView;
        this.fillAmount = fillVal;
    }

    @Override
    public final void run() {
        // The int index is compared for exact equality with the double value. Index 3 with value
        // 3.0 gets a partial fill; any other star is drawn fully filled.
        if (index == value) {
            view.setPartialFilled(fillAmount);
        } else {
            RatingStarView star = view;
            // Drawable levels run from 0 to 10000, so 10000 shows the filled image completely and
            // 0 hides the empty one.
            star.filledImage.setImageLevel(10000);
            star.emptyImage.setImageLevel(0);
        }
        // The star animates only when its index exactly equals fillAmount, e.g. index 2 with 2.0f.
        if (index == fillAmount) {
            android.view.animation.Animation s = AnimationUtils.loadAnimation(bar.getContext(), R.anim.evvitra_scale_up);
            android.view.animation.Animation s2 = AnimationUtils.loadAnimation(bar.getContext(), R.anim.evvitra_scale_down);
            view.startAnimation(s);
            view.startAnimation(s2);
        }
    }
}
