/*
 * Callbacks an InterstitialAd makes to its caller: the winning price on load, load and show
 * failures as public AdErrors, then render, exposure, click and close.
 */
package ad.load.callback.core.api.interstitial;

import com.ads.sdk.open.api.model.AdError;

/** What an interstitial ad reports to its caller. */
public interface InterstitialAdListener {
    void onAdLoaded(double price);

    void onAdLoadFailed(AdError error);

    void onAdError(AdError error);

    void onAdFailed(AdError error);

    void onAdRenderSuccess();

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
