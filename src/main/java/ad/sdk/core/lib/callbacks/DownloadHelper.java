/*
 * Holds at most one download session and lets it be dropped once.
 */
package ad.sdk.core.lib.callbacks;

import android.content.Context;

import ad.ui.callbacks.DownloadSession;

/** The download an ad view started; released with the view. */
public class DownloadHelper {
    public DownloadSession session;

    /**
     * A second call does nothing, because the session is cleared after its release.
     */
    public void release(Context context) {
        if (session != null) {
            session.release();
            session = null;
        }
    }
}
