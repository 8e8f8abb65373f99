/*
 * Sets a rating on a star rating bar: stars above the rating's rounded-up value are cleared at
 * once, and each remaining star gets a partial-fill task posted 15 ms later. All tasks share
 * callbackToken, so a new rating cancels pending ones first.
 */
package cn.evvitra.ad.inland.ad.view.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import cn.evvitra.ad.inland.ad.BaseRatingBar;
import cn.evvitra.ad.inland.ad.RatingStarView;

import ad.ui.callbacks.PartialFillTask;

public class EvvitraScaleRatingBar extends BaseRatingBar {
    public EvvitraScaleRatingBar(Context context) {
        super(context);
    }

    public EvvitraScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvvitraScaleRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setRating(float rating) {
        if (partialFillTask != null) {
            // The field holds only the last task created, but every task is posted with
            // callbackToken, so this call cancels all pending fills.
            handler.removeCallbacksAndMessages(callbackToken);
        }
        for (RatingStarView ratingStarView : starViews) {
            // For rating 2.3 the ceiling is 3: stars tagged 4 and 5 take this branch, and stars
            // 1–3 each get a fill task.
            if ((int) ratingStarView.getTag() > Math.ceil(rating)) {
                // The filled image is set to level 0 and the empty image to 10000, the lowest and
                // highest drawable levels.
                ratingStarView.filledImage.setImageLevel(0);
                ratingStarView.emptyImage.setImageLevel(10000);
            } else {
                partialFillTask = new PartialFillTask(this,
                        (int) ratingStarView.getTag(),
                        Math.ceil(rating),
                        ratingStarView,
                        rating
                );
                if (handler == null) {
                    // Handler() with no arguments binds to the calling thread's Looper, so the
                    // fill tasks run on the thread that first set the rating.
                    handler = new Handler();
                }
                // 延迟15毫秒执行
                long postAtTime = SystemClock.uptimeMillis() + 15;
                handler.postAtTime(partialFillTask, callbackToken, postAtTime);
            }
        }
    }
}
