/*
 * PricePresenterCallback implements this interface and casts the Object result to AdPriceResult.
 */
package ad.ui.common.net;

import ad.ui.common.util.error.RequestError;

/** The outcome of a price request, with the request's error. */
public interface AdLoadCallback {
    void onSuccess(Object result);

    void onFailure(RequestError error);
}
