/*
 * Resumes a video after a seek finishes, but only when the view is set to autoplay and is not
 * paused.
 */
package ad.ui.callbacks;

import android.media.MediaPlayer;

import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;

public final class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final EvvitraBaseVideoView videoView;

    public VideoSeekCompleteListener(EvvitraBaseVideoView view) {
        this.videoView = view;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        LogHelper.log(TextBuilders.fromText("EvvitraBaseVideoView onSeekComplete isAutoPlay=").append(this.videoView.autoPlay).append(" !isPaused="), !this.videoView.paused);
        // Same as autoPlay && !paused. The paused flag is cleared and progress updates restart
        // even when the player is null.
        if (!(!this.videoView.autoPlay || this.videoView.paused)) {
            if (this.videoView.mediaPlayer != null) {
                this.videoView.mediaPlayer.start();
            }
            EvvitraBaseVideoView.clearPaused(this.videoView);
            this.videoView.startProgressUpdates();
        }
    }
}
