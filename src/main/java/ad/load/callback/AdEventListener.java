/*
 * Receives events for one ad: load result or failure, render, show failure, exposure, click,
 * close, skip and its bid price.
 */
package ad.load.callback;

import ad.sdk.core.base.load.error.AdError;
import android.view.View;

public interface AdEventListener {

    void onLoadResult(AdError adError);

    void onAdLoadFailure(AdError adError);

    void onAdRenderSuccess(View view);

    void onAdShowFailure(AdError adError);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdBidPrice(double price);
}
