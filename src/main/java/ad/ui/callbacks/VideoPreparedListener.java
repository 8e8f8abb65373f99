/*
 * Runs once the media player is prepared. It notifies the view's ad listener, marks the view
 * prepared and playable, and stores the video's width and height. It then resizes any surface view
 * to the display dimensions and finally starts playback.
 */
package ad.ui.callbacks;

import android.media.MediaPlayer;

import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * 准备播放
 * MediaPlayer.OnPreparedListener
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final EvvitraBaseVideoView videoView;

    public VideoPreparedListener(EvvitraBaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer effectivePlayer) {
        // The position is read from the view's own player, while the dimensions below come from
        // the callback's player; milliseconds are rounded to whole seconds, e.g. 1499 ms gives 1
        // and 1500 ms gives 2.
        long miiSecondDuration = videoView.mediaPlayer.getCurrentPosition();
        float secondDuration = miiSecondDuration / 1000f;
        long r_secondDuration = Math.round(secondDuration);// 整数秒
        Logger2.error(TextBuilders.fromText("EvvitraBaseVideoView onPrepared getCurrentPosition")
                .append(r_secondDuration).toString());
        if (videoView.adListener != null) {
            videoView.adListener.onAdFinish();
            videoView.adListener.onAdExposure();//曝光
        }
        videoView.prepared = true;
        videoView.playable = true;
        EvvitraBaseVideoView.setVideoWidth(videoView, effectivePlayer.getVideoWidth());
        EvvitraBaseVideoView.setVideoHeight(videoView, effectivePlayer.getVideoHeight());
        boolean hasSurfaceView = EvvitraBaseVideoView.getSurfaceView(videoView) != null;
        LogHelper.log(new StringBuilder().append("EvvitraBaseVideoView onPrepared null!=mSurfaceView ="), hasSurfaceView);
        // surface 准备好后设置比例
        if (EvvitraBaseVideoView.getSurfaceView(videoView) != null) {
            // Only reached when a surface view exists; otherwise playback starts without resizing,
            // and requestLayout applies the new size on the next layout pass.
            EvvitraBaseVideoView.getSurfaceView(videoView).setSize(EvvitraBaseVideoView.getDisplayWidth(videoView),
                    EvvitraBaseVideoView.getDisplayHeight(videoView));
            EvvitraBaseVideoView.getSurfaceView(videoView).requestLayout();
        }
        videoView.startPlayback();
    }
}
