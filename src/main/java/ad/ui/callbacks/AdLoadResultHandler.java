/*
 * Takes a finished load and stores its ad data on the shared AdContainer. It copies title,
 * description and image URL into the container's ad object when one exists, then passes the price
 * to the container's view. Failures reach the view only when the view and the error are both
 * non-null.
 */
package ad.ui.callbacks;

import adsdk.core.internal.impl.ads.bidding.AdPriceResult;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import adsdk.core.internal.impl.base.util.logging.Logger;

/** Forwards a load result to the view and listener of an {@link AdContainer}. */
public final class AdLoadResultHandler implements AdLoadCallback {
  public final AdContainer controller;

  public AdLoadResultHandler(AdContainer controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(Object data) {
    // The cast expects an AdPriceResult; any other type throws ClassCastException before anything
    // is stored.
    AdPriceResult result = (AdPriceResult) data;
    // Stored first because the copying below reads the data back through the container's getter.
    AdContainer.setAdData(controller ,result.getAdData());
    if (AdContainer.getAd(controller) != null) {
      AdContainer.getAd(controller).setTitle(AdContainer.getAdData(controller).getTitle());
      AdContainer.getAd(controller).setDescription(AdContainer.getAdData(controller).getDescription());
      AdContainer.getAd(controller).setImageUrl(AdContainer.getAdData(controller).getImageUrl());
    }
    Logger.error(TextBuilders.fromText("onSuccess price=").append(result.getPrice()).toString());
      if (AdContainer.getView(controller) != null) {
          AdContainer.getView(controller).onLoadSuccess(result.getPrice());
      }
  }

  @Override
  public final void onFailure(AdError adError) {
    // A null error is dropped and the view is not told of that failure.
    if (AdContainer.getView(controller) != null && adError != null) {
      AdContainer.getView(controller).onLoadFailure(adError.getCode(), adError.getMessage());
    }
  }

}
