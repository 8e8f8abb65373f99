/*
 * Implements the ad event listener with empty bodies, so any failure or size change passed to it
 * is accepted and has no effect.
 */
package ad.ui.callbacks;

import ad.sdk.mobile.core.base.callback.AdEventListener;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/**
 * Listener that ignores all events.
 */
public final class NoOpAdCallback implements AdEventListener {
    @Override
    public final void onFail(AdError error) {
        // no-op
    }

    @Override
    public final void onSize(Size newSize) {
        // no-op
    }
}
