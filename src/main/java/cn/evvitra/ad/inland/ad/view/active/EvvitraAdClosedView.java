/*
 * A rounded, translucent pill of white text used as an ad's skip or close button. A tap anywhere
 * on the frame calls the stored CloseCallback's no-argument onClose. The OnClosedListener form of
 * setup wraps a listener so that onClose becomes onSkip and onClose(boolean) becomes
 * onSkip(boolean). setup also sets the text and makes the view visible, so a view hidden earlier
 * shows again.
 */
package cn.evvitra.ad.inland.ad.view.active;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The skip/close button of an ad, with its text (the splash shows "跳过  N"). */
public class EvvitraAdClosedView extends FrameLayout {
    public interface CloseCallback {
        void onClose();

        void onClose(boolean byUser);
    }

    /** The skip of a video ad view. */
    public interface OnClosedListener {
        void onSkip();

        void onSkip(boolean skipped);
    }

    public final TextView textView;
    public CloseCallback callback;

    public EvvitraAdClosedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Padding and corner radius are raw pixels, so their size on screen varies with density.
        textView.setPadding(24, 8, 24, 8);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(40);
        textView.setBackground(background);
        addView(textView);
        // With no callback set, taps do nothing.
        setOnClickListener(v -> {
            if (callback != null) callback.onClose();
        });
    }

    public void setup(String text, boolean showIcon, OnClosedListener listener) {
        setup(text, showIcon, new CloseCallback() {
            public void onClose() {
                listener.onSkip();
            }

            public void onClose(boolean byUser) {
                listener.onSkip(byUser);
            }
        });
    }

    public void setup(String text, boolean showIcon, CloseCallback callback) {
        textView.setText(text);
        this.callback = callback;
        setVisibility(VISIBLE);
    }
}
