/*
 * A vertical bar with an ad's title, description and a fixed-text button. Taps on the bar and on
 * the button go to separate listeners, each given this view and a touch tracker for the tapped
 * view. bind stores the handler that getHandler returns, so bind must run before the first tap for
 * a handler to be there.
 */
package cn.evvitra.ad.inland.ad.reward.model;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.ui.callbacks.AdEventMarker;
import ad.ui.callbacks.TouchPositionTracker;
import ad.ui.callbacks.VideoDetailBottomViewButtonListener;
import ad.ui.callbacks.VideoDetailBottomViewClickListener;
import ad.ui.callbacks.model.AdPriceResult;

/** The bar under a reward video: the ad's title and description, and its button. */
public class EvvitraVideoAdDetailBottomView extends LinearLayout {
    public final TextView titleView;
    public final TextView descriptionView;
    public final Button buttonView;
    public AdEventMarker handler;

    public EvvitraVideoAdDetailBottomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 0xE6FFFFFF is white with alpha 0xE6, that is 230 of 255, so the video shows faintly
        // through.
        setBackgroundColor(0xE6FFFFFF);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        buttonView = new Button(context);
        buttonView.setText("立即查看");
        addView(titleView);
        addView(descriptionView);
        addView(buttonView);
        setOnClickListener(new VideoDetailBottomViewClickListener(this, new TouchPositionTracker(this)));
        buttonView.setOnClickListener(new VideoDetailBottomViewButtonListener(this, new TouchPositionTracker(buttonView)));
    }

    public static AdEventMarker getHandler(EvvitraVideoAdDetailBottomView view) {
        return view.handler;
    }

    public void bind(AdPriceResult ad, AdEventMarker handler) {
        this.handler = handler;
        titleView.setText(ad.getTitle());
        descriptionView.setText(ad.getDescription());
    }
}
