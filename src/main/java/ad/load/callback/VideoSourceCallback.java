/*
 * Adds the bid price and the load outcome to the inherited AdSource and reward-video events.
 */
package ad.load.callback;

import ad.sdk.core.base.load.error.AdError;

/** The reward-video caller: the load result from the loader and the display events of both sources. */
public interface VideoSourceCallback extends AdSource, RewardVideoCallback {
    void onBidPrice(double price);

    void onLoadResult(AdError error);
}
