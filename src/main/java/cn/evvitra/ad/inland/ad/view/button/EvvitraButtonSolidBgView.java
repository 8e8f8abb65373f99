/*
 * A centered white-on-blue text button for an ad's action. One tap notifies the main listener,
 * then the end-card listener, each only if set. setProgress shows the download percent, and
 * updateButton sets the text and enabled state.
 */
package cn.evvitra.ad.inland.ad.view.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** An ad's action button; while an app downloads it shows the progress. */
public class EvvitraButtonSolidBgView extends TextView {
    public interface OnButtonClickListener {
        void onClick();
    }

    public OnButtonClickListener listener;
    public OnButtonClickListener endCardListener;
    public int progress;

    public EvvitraButtonSolidBgView(Context context) {
        this(context, null);
    }

    public EvvitraButtonSolidBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1E88E5);
        setText("立即查看");
        setOnClickListener(v -> {
            if (listener != null) listener.onClick();
            if (endCardListener != null) endCardListener.onClick();
        });
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setEndCardListener(OnButtonClickListener listener) {
        this.endCardListener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only values from 1 to 99 change the text. Progress 37 shows 37%, while 0 or 100 leaves
        // whatever the button last showed.
        setText(progress > 0 && progress < 100 ? progress + "%" : getText());
    }

    public void updateButton(String text, boolean enabled) {
        setText(text);
        setEnabled(enabled);
    }
}
