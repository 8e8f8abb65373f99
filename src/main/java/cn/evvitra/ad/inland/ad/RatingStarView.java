/*
 * Stacks an empty-star image under a filled-star image and splits drawable level 10000 between
 * them, so the filled part grows as the empty part shrinks. The star's position is kept as the
 * view's tag.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** One star of a rating bar: a filled image clipped from the left over an empty one clipped from the right. */
public class RatingStarView extends FrameLayout {
    public final ImageView filledImage;
    public final ImageView emptyImage;

    public RatingStarView(Context context, int position) {
        super(context);
        setTag(position);
        emptyImage = new ImageView(context);
        emptyImage.setImageResource(R.drawable.evvitra_star_empty);
        filledImage = new ImageView(context);
        filledImage.setImageResource(R.drawable.evvitra_star_filled);
        addView(emptyImage);
        addView(filledImage);
        setPartialFilled(0);
    }

    /** Fills the star by the rating's fraction; a whole rating fills it. */
    public void setPartialFilled(float rating) {
        // Only the fraction counts: 3.4 gives 4000 and 0.25 gives 2500. A positive whole number
        // gives 0 here and is raised to 10000, so the star is full, while 0 leaves it empty.
        int level = (int) (rating % 1 * 10000);
        if (level == 0 && rating > 0) level = 10000;
        filledImage.setImageLevel(level);
        emptyImage.setImageLevel(10000 - level);
    }
}
