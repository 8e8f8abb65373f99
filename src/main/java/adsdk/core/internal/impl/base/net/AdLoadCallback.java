/*
 * PricePresenter adapts this to the RequestError-based callback and casts the result to the
 * bidding AdPriceResult.
 */
package adsdk.core.internal.impl.base.net;

import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/** The outcome of a bid request. */
public interface AdLoadCallback {
    void onSuccess(Object result);

    void onFailure(AdError error);
}
