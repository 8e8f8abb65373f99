/*
 * Two-way outcome contract for an image load, using the ua99c AdError type.
 */
package ad.sdk.core.lib.base.listener;

import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/** The outcome of an image load: the image's size, or the error. */
public interface AdEventListener {
    void onError(ua99c.ua814.ua960.ua960.ua99c.util.math.AdError error);

    void onSize(Size size);
}
