/*
 * Reports a waterfall's outcome: load success or failure, each in a normal form and a timeout
 * form.
 */
package ad.load.callback;

import ad.sdk.core.base.load.error.AdError;

public interface WaterfallCallback {


 void onLoadSuccess(double bidPrice);


 void onLoadFailure(AdError error);


 void onTimeoutSuccess(double timeoutPrice);


 void onTimeoutFailure(AdError error);
}
