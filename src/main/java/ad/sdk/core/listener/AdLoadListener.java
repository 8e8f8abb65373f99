/*
 * Callback contract for a network adapter's splash or interstitial: the bid result, the render
 * result with its view, and the show, exposure, click, close and skip events.
 */
package ad.sdk.core.listener;

import android.view.View;

/** What a network adapter reports while it loads and shows a splash or interstitial ad. */
public interface AdLoadListener {
    void onAdBiddingSuccess(double price);

    void onAdBiddingFailure(int code, String message);

    void onAdRenderSuccess(View view);

    void onAdRenderFailure(int code, String message);

    void onAdShowFailure(int code, String message);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();
}
