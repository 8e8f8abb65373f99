/*
 * Reports a loaded ad image's Size, or a RequestError with its code and message.
 */
package adsdk.core.internal.impl.base.net;

import ad.ui.common.util.error.RequestError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/** The outcome of an ad image load: its size, or the error. */
public interface AdEventListener {
    void onSuccess(Size size);

    void onError(RequestError error);
}
