/*
 * Builds a full-size vertical card of image, title and solid button, with a close control in the
 * top end corner. The card stays hidden until showEndCard sets the title and shows it. The card's
 * own click builds an AdClickEvent here, while the button and the close control get listener
 * objects built with this view. All taps go to the one EndCardListener that was given last.
 * setProgress and updateButton only forward to the button.
 */
package cn.evvitra.ad.inland.ad.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.ui.callbacks.TouchPositionTracker;
import ad.ui.callbacks.model.AdPriceResult;
import app.config.remote.AdClickEvent;
import app.endcard.listeners.EndCardClickListener;
import app.endcard.listeners.EndCardCloseListener;
import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;
import cn.evvitra.ad.inland.ad.view.button.EvvitraButtonSolidBgView;

/** The card shown when a video ad ends: the ad's image and title, its button and a close. */
public class EvvitraVideoEndCardView extends FrameLayout {
    public interface EndCardListener {
        void onAdClose();

        /** The card's button. */
        void onButtonClick(AdClickEvent event);

        /** The card itself. */
        void onAdClick(AdClickEvent event);
    }

    public EndCardListener listener;
    public final ImageView imageView;
    public final TextView titleView;
    public final EvvitraButtonSolidBgView buttonView;
    public final EvvitraAdClosedView closeView;
    public int imageGravity = Gravity.CENTER;
    public int position;

    public EvvitraVideoEndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        buttonView = new EvvitraButtonSolidBgView(context);
        card.addView(imageView);
        card.addView(titleView);
        card.addView(buttonView);
        // -1 is MATCH_PARENT. The close view is added after the card, so it is drawn on top and
        // takes touches in its corner first.
        addView(card, -1, -1);
        closeView = new EvvitraAdClosedView(context, null);
        closeView.setup("关闭", true, new EndCardCloseListener(this));
        addView(closeView, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        buttonView.setEndCardListener(new EndCardClickListener(this, new TouchPositionTracker(buttonView)));
        // The tracker watches the card so the click event carries the raw touch position. The
        // button gets its own tracker.
        TouchPositionTracker tracker = new TouchPositionTracker(card);
        card.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(new AdClickEvent("click", tracker.getRawXY(), "endcard", "admain", ""));
        });
        setVisibility(GONE);
    }

    public static EndCardListener getListener(EvvitraVideoEndCardView view) {
        return view.listener;
    }

    public void setImageGravity(int gravity) {
        imageGravity = gravity;
    }

    public void setProgress(int progress) {
        buttonView.setProgress(progress);
    }

    public void updateButton(String text, boolean enabled) {
        buttonView.updateButton(text, enabled);
    }

    /**
     * Each call replaces the listener. A null ad shows an empty title.
     */
    public void showEndCard(AdPriceResult ad, int position, EndCardListener listener) {
        this.listener = listener;
        this.position = position;
        titleView.setText(ad != null ? ad.getTitle() : "");
        setVisibility(VISIBLE);
    }
}
