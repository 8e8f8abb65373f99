/*
 * Ad event listener that ignores both callbacks it overrides, discarding errors and size changes.
 */
package ad.ui.callbacks;

import ad.sdk.core.listener.AdEventListener;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;
import ad.sdk.core.util.math.AdError;

public final class NoopAdListener implements AdEventListener {
    @Override
    public final void onError(AdError error) {
    }

    @Override
    public final void onSizeChanged(Size size) {
    }
}
