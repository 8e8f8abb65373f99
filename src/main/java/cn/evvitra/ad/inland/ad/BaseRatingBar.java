/*
 * Lays out five RatingStarView children in a row, at positions 1 to 5, and setRating fills each
 * one from the rating. The rating is written into an EvvitraSavedState on save and applied again
 * through setRating on restore.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.evvitra.ad.inland.ad.view.ratingbar.EvvitraSavedState;

/** A row of five stars showing a rating; the rating survives a state save. */
public class BaseRatingBar extends LinearLayout {
    public static final int NUM_STARS = 5;

    public float rating;
    public Runnable partialFillTask;
    public Handler handler;
    public final Object callbackToken = new Object();
    public final List<RatingStarView> starViews = new ArrayList<>();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= NUM_STARS; i++) {
            RatingStarView star = new RatingStarView(context, i);
            starViews.add(star);
            addView(star);
        }
    }

    /** Shows the rating at once: whole stars up to it, the fraction on the next. */
    public void setRating(float rating) {
        this.rating = rating;
        for (RatingStarView star : starViews) {
            // The tag is the 1-based position that each RatingStarView stores on itself when it is
            // created.
            int position = (int) star.getTag();
            // For rating 3.4, stars 1 to 3 get 1 and are full, star 4 gets 3.4, whose fraction 0.4
            // fills it to 40%, and star 5 gets 0. A whole rating such as 3 fills stars 1 to 3 and
            // leaves star 4 at 0.
            star.setPartialFilled(position <= rating ? 1 : position - 1 < rating ? rating : 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        EvvitraSavedState state = new EvvitraSavedState(super.onSaveInstanceState());
        state.savedRating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state must be the one that onSaveInstanceState above produced; any other Parcelable
        // fails this cast.
        EvvitraSavedState saved = (EvvitraSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setRating(saved.savedRating);
    }
}
