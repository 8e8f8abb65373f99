/*
 * Keeps two size pairs that are set from outside and used only when the view is measured. The
 * setters do not request a layout, so callers must request one for new sizes to apply.
 */
package cn.evvitra.ad.inland.ad.view.video;

import android.content.Context;
import android.view.SurfaceView;

/** The surface a video plays on, measured to the video's aspect ratio within its display size. */
public class VideoRenderView extends SurfaceView {
    public int displayWidth;
    public int displayHeight;
    public int videoWidth;
    public int videoHeight;

    public VideoRenderView(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Starts from the spec size, or from the display size when the spec is unspecified, then
     * shrinks one side to the video's ratio. Example: a 1080x1920 spec with a 1920x1080 video
     * gives height 1080*1080/1920 = 607.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(displayWidth, widthMeasureSpec);
        int height = getDefaultSize(displayHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
