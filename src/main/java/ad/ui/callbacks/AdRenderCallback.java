/*
 * Passes render results to the owning interstitial ad's listener, and records the success time on
 * the owner first.
 */
package ad.ui.callbacks;

import android.view.View;

public final class AdRenderCallback implements AdRenderListener {
    public final CustomInterstitialAd owner;

    public AdRenderCallback(CustomInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // The timestamp is stored even when no listener is registered.
        CustomInterstitialAd.setRenderSuccessTime(this.owner, System.currentTimeMillis());
        if (CustomInterstitialAd.getListener(this.owner) != null) {
            CustomInterstitialAd.getListener(this.owner).onAdRenderSuccess(view);
        }
    }

    @Override
    public void onAdRenderFailed(AdError adError) {
        // A null error is dropped rather than forwarded, because its code and message could not be
        // read.
        if (CustomInterstitialAd.getListener(this.owner) == null || adError == null) {
            return;
        }
        CustomInterstitialAd.getListener(this.owner).onAdRenderFail(adError.getCode(), adError.getMessage());
    }
}
