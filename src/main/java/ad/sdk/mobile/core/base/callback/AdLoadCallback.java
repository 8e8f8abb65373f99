/*
 * Price request outcome: an untyped success result, or a ua99c AdError.
 */
package ad.sdk.mobile.core.base.callback;

import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/** The outcome of a price request. */
public interface AdLoadCallback {
    void onSuccess(Object result);

    void onFail(AdError error);
}
