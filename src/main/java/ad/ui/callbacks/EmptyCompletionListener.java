/*
 * Media player completion listener whose callback does nothing, so the end of playback is ignored.
 */
package ad.ui.callbacks;

import android.media.MediaPlayer;

public final class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
    }
}
