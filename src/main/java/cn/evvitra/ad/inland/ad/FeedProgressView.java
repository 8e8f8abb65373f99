/*
 * Defines the abstract base for a feed ad's progress widget, a FrameLayout whose subclasses set
 * progress, label text and a size level, and bind price data with an activity callback.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.ui.callbacks.model.AdPriceResult;
import ad.ui.callbacks.ActivityCallback;

/**
 * 进度视图基类
 */
public abstract class FeedProgressView extends FrameLayout {

    /**
     * The one- and two-argument constructors delegate down to the three-argument one, so all setup
     * belongs there.
     */
    public FeedProgressView(Context context) {
        this(context, null);
    }

    public FeedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setProgress(int progress);

    public abstract void setLabelText(String labelText, boolean isNoOp);

    public abstract void setSizeLevel(int sizeLevel);

    public abstract void bindAdData(AdPriceResult AdPriceResult, boolean liftInsert, boolean showButton, ActivityCallback activityCallback);
}
