/*
 * Reports success as a Size and failure as an AdError rather than a RequestError.
 */
package ad.ui.core.events;

import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/** The outcome of an image load: the image's size, or the error. */
public interface AdEventListener {
    void onSize(Size size);

    void onError(ua99c.ua814.ua960.ua960.ua99c.util.math.AdError error);
}
