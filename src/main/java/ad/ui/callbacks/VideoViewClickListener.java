/*
 * On a tap, logs the playback position in seconds and forwards the click to the view's ad listener
 * when one is set.
 */
package ad.ui.callbacks;

import android.view.View;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;

public final class VideoViewClickListener implements View.OnClickListener {
    public final EvvitraBaseVideoView videoView;

    public VideoViewClickListener(EvvitraBaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        // Casting before the division keeps the fraction: 2500 ms gives 2.5, which rounds to 3.
        Logger2.error(
                "EvvitraBaseVideoView this: onClick getmProgress="
                        + (Math.round((float) videoView.mediaPlayer.getCurrentPosition() / 1000)));
        if (videoView.adListener != null) videoView.adListener.onAdClick();
    }
}
