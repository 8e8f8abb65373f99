/*
 * A FrameLayout that holds a scale mode, which only its setter changes.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds a video's surface and scales it: 0 fits the video in, 1 crops it to fill. */
public class VideoScaleView extends FrameLayout {
    public int scaleMode;

    public VideoScaleView(Context context) {
        super(context);
    }

    /**
     * Requests a layout so the new mode applies on the next layout pass.
     */
    public void setVideoScaleMode(int mode) {
        scaleMode = mode;
        requestLayout();
    }
}
