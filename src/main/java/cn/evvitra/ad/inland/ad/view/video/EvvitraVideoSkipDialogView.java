/*
 * A centered vertical panel on a translucent background, with a message and two buttons. It starts
 * hidden, and show makes it visible with a new listener. Either button hides the panel before
 * calling the listener, so the listener may show it again. Only continue passes a click event, and
 * it builds that event from fixed values.
 */
package cn.evvitra.ad.inland.ad.view.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.remote.AdClickEvent;

/** Asks a viewer who skips a reward video before the reward whether to leave or keep watching. */
public class EvvitraVideoSkipDialogView extends LinearLayout {
    public interface SkipDialogListener {
        void onExit();

        void onContinue(AdClickEvent click);
    }

    public final Button exitButton;
    public final Button continueButton;
    public SkipDialogListener listener;

    public EvvitraVideoSkipDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // ARGB with alpha 0xCC over black, so the video behind stays partly visible.
        setBackgroundColor(0xCC000000);
        TextView message = new TextView(context);
        message.setText("观看完视频才能获得奖励");
        message.setTextColor(Color.WHITE);
        addView(message);
        continueButton = new Button(context);
        continueButton.setText("继续观看");
        exitButton = new Button(context);
        exitButton.setText("放弃奖励");
        addView(continueButton);
        addView(exitButton);
        exitButton.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) listener.onExit();
        });
        continueButton.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) listener.onContinue(new AdClickEvent("click", "", "main", "button", ""));
        });
        setVisibility(GONE);
    }

    /**
     * A null listener still shows the panel, and a tap then only hides it.
     */
    public void show(SkipDialogListener listener) {
        this.listener = listener;
        setVisibility(VISIBLE);
    }
}
