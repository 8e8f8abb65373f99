/*
 * Wraps one model AdPriceResult, which PricePresenter unwraps with getAdData. getPrice reads
 * through the wrapped object, so adData must be non-null.
 */
package adsdk.core.internal.impl.ads.bidding;

/** The exchange's answer to a bid request: the ad and the price it is sold at. */
public class AdPriceResult {
    public final ad.ui.callbacks.model.AdPriceResult adData;

    public AdPriceResult(ad.ui.callbacks.model.AdPriceResult adData) {
        this.adData = adData;
    }

    public ad.ui.callbacks.model.AdPriceResult getAdData() {
        return adData;
    }

    public double getPrice() {
        return adData.getPrice();
    }
}
