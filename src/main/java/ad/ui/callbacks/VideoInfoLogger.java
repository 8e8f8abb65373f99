/*
 * Logs the what and extra codes of each MediaPlayer info event and returns false, leaving the
 * event unhandled.
 */
package ad.ui.callbacks;

import android.media.MediaPlayer;
import adsdk.core.internal.impl.base.util.logging.Logger;

public final class VideoInfoLogger implements MediaPlayer.OnInfoListener {
        @Override
        public final boolean onInfo(MediaPlayer mp, int what, int extra) {
            Logger.error("EvvitraBaseVideoView onInfo() what=" + what + " extra=" + extra);
            return false;
        }
}
