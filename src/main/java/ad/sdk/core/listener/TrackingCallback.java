/*
 * Turns the request layer's failure into ad.sdk.core's AdError, so implementers only write
 * onError.
 */
package ad.sdk.core.listener;

import ad.sdk.core.util.math.AdError;
import ad.ui.common.util.error.RequestError;
import adsdk.core.internal.impl.base.net.ResponseBodyCallback;

/** The answer of a GET for a file: its body, or the error as an ad error. */
public interface TrackingCallback extends ResponseBodyCallback {
    void onError(AdError error);

    @Override
    default void onFailure(RequestError error) {
        // Keeps the request error's code and message unchanged.
        onError(new AdError(error.getCode(), error.getMessage()));
    }
}
