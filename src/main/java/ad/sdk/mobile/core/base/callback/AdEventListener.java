/*
 * Image-load outcome contract, with the failure reported through onFail.
 */
package ad.sdk.mobile.core.base.callback;

import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/** The outcome of an image load: the image's size, or the error. */
public interface AdEventListener {
    void onFail(ua99c.ua814.ua960.ua960.ua99c.util.math.AdError error);

    void onSize(Size size);
}
