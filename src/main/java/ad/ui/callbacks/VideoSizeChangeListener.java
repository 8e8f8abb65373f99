/*
 * Keeps a video view's stored video dimensions and its surface's size in step with size changes
 * that a MediaPlayer reports, and lays the surface out again when they differ.
 */
package ad.ui.callbacks;

import android.media.MediaPlayer;

import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final EvvitraBaseVideoView view;

    @Override // MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        Logger2.error(TextBuilders.fromText("EvvitraBaseVideoView onVideoSizeChanged() mVideoWidth=").append(EvvitraBaseVideoView.videoWidthOf(this.view)).append(" width=").append(width).append("mVideoHeight = ").append(EvvitraBaseVideoView.videoHeightOf(this.view)).append(" height=").append(height).toString());
        // Nothing is updated until the view already holds a positive width and height, so a report
        // that arrives while either is zero or negative is ignored.
        if (EvvitraBaseVideoView.videoWidthOf(this.view) <= 0 || EvvitraBaseVideoView.videoHeightOf(this.view) <= 0) {
            return;
        }
        if (width == EvvitraBaseVideoView.videoWidthOf(this.view) && height == EvvitraBaseVideoView.videoHeightOf(this.view)) {
            return;
        }
        Logger2.error("EvvitraBaseVideoView onVideoSizeChanged() requestLayout=");
        // The new size is read from the player rather than from the callback arguments. A stored
        // 1280x720 with a report of 720x1280 therefore takes whatever size the player returns now.
        EvvitraBaseVideoView.setVideoWidth(this.view, mediaPlayer.getVideoWidth());
        EvvitraBaseVideoView.setVideoHeight(this.view, mediaPlayer.getVideoHeight());
        EvvitraBaseVideoView.getSurfaceView(this.view).setVideoSize(EvvitraBaseVideoView.videoWidthOf(this.view), EvvitraBaseVideoView.videoHeightOf(this.view));
        // Makes the surface measure itself again with the size just set.
        EvvitraBaseVideoView.getSurfaceView(this.view).requestLayout();
    }

    public VideoSizeChangeListener(EvvitraBaseVideoView evvitraBaseVideoView) {
        this.view = evvitraBaseVideoView;
    }
}
