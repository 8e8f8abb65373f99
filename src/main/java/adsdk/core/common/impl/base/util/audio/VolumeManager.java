/*
 * Reports STREAM_MUSIC's current volume as a fraction of its maximum. It returns 0 for a null
 * context, a missing AudioManager or a zero maximum.
 */
package adsdk.core.common.impl.base.util.audio;

import android.content.Context;
import android.media.AudioManager;

/** The music stream's volume, 0 to 1. */
public final class VolumeManager {
    private static final VolumeManager instance = new VolumeManager();

    public static VolumeManager getInstance() {
        return instance;
    }

    public float getVolume(Context context) {
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) return 0f;
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: volume 6 of a maximum of 15 gives 0.4; the float cast prevents integer
        // division.
        return max == 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }
}
