/*
 * Callbacks that SplashAd forwards from its event methods. When no listener is set, they are
 * dropped.
 */
package com.ads.sdk.open.api.splash;

import com.ads.sdk.open.api.model.AdError;

/** What a splash ad reports to its caller. */
public interface SplashAdListener {
    void onAdLoaded(double price);

    void onAdLoadFailed(AdError error);

    void onAdLoadFailure(AdError error);

    void onAdShowFailure(AdError error);

    void onAdRenderSuccess();

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();
}
