/*
 * A TextView that toggles: each tap flips the muted flag, updates the label, and gives the new
 * state to listener first and then to volumeListener. It starts unmuted because the constructor
 * passes false.
 */
package cn.evvitra.ad.inland.ad.view.video;

import android.content.Context;
import android.widget.TextView;

/** The mute button of a video. */
public class VolumeControlView extends TextView {
    public interface VolumeControlListener {
        void onVolumeChanged(boolean muted);
    }

    public boolean closedVolume;
    public VolumeControlListener listener;
    public VolumeControlListener volumeListener;

    public VolumeControlView(Context context) {
        this(context, null);
    }

    public VolumeControlView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setClosedVolume(false);
        setOnClickListener(v -> {
            setClosedVolume(!closedVolume);
            if (listener != null) listener.onVolumeChanged(closedVolume);
            if (volumeListener != null) volumeListener.onVolumeChanged(closedVolume);
        });
    }

    /**
     * Sets the state and label without notifying either listener, so a caller can sync it to the
     * player silently.
     */
    public void setClosedVolume(boolean closed) {
        closedVolume = closed;
        setText(closed ? "静音" : "声音");
    }

    public void setListener(VolumeControlListener listener) {
        this.listener = listener;
    }

    public void setVolumeControlListener(VolumeControlListener listener) {
        this.volumeListener = listener;
    }
}
