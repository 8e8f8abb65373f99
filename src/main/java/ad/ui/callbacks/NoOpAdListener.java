/*
 * Listener whose size and error callbacks have empty bodies, so any event passed to it is
 * discarded.
 */
package ad.ui.callbacks;

import ad.ui.core.events.AdEventListener;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

public final class NoOpAdListener implements AdEventListener {

    @Override
    public final void onSize(Size size) {
    }

    @Override
    public final void onError(AdError error) {
    }
}
