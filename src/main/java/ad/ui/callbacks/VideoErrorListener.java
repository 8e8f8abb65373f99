/*
 * Handles media player errors by logging both codes and reporting a video play error to the view's
 * ad listener through onAdLoaded.
 */
package ad.ui.callbacks;

import android.media.MediaPlayer;

import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final EvvitraBaseVideoView videoView;

    public VideoErrorListener(EvvitraBaseVideoView videoView){
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.error("EvvitraBaseVideoView onError()" + what+" extra="+extra);
        VideoAdListener videoAdListener = videoView.adListener;
        if (videoAdListener != null) videoAdListener.onAdLoaded(AdError.VIDEO_PLAY_ERROR);
        // Returning false tells MediaPlayer the error was not handled, so the completion listener
        // is also called.
        return false;
    }
}
