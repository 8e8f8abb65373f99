/*
 * Outcome contract for an image load, using ad.sdk.core's AdError and onSizeChanged.
 */
package ad.sdk.core.listener;

import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/** The outcome of an image load: the image's size, or the error. */
public interface AdEventListener {
    void onError(ad.sdk.core.util.math.AdError error);

    void onSizeChanged(Size size);
}
