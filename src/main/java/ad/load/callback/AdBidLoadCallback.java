/*
 * Decides what the shared BidAdLoader does after each of the four bid outcomes, and passes the
 * same listener along every time. A bid success asks the loader whether to run the waterfall for
 * the bid price. A bid failure asks the same question with a price of 0.0. A yes takes the static
 * loadWaterfall path; a no loads directly, with the error attached on failure. Timeout success
 * always loads directly, and timeout failure always takes the error path.
 */
package ad.load.callback;

import ad.sdk.core.base.load.error.AdError;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class AdBidLoadCallback implements WaterfallCallback {
   public final BidAdLoader loadManager;
   public final AdEventListener listener;

   public AdBidLoadCallback(BidAdLoader loadManager, AdEventListener listener) {
      this.loadManager = loadManager;
      this.listener = listener;
   }

   @Override
   public final void onTimeoutSuccess(double waterfallValue) {
      AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial  onAdLoadTimeoutSuccess:timeoutPrice=", waterfallValue);
      BidAdLoader loader = this.loadManager;
      loader.loadAd(this.listener);
   }

   @Override
   public final void onLoadSuccess(double waterfallValue) {
      AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial onAdLoadSuccess bidPrice=", waterfallValue);
      BidAdLoader loader = this.loadManager;
      // Only isWaterfallLoad picks the branch from the bid price, and this class holds no
      // threshold of its own.
      if (loader.isWaterfallLoad(waterfallValue)) {
         BidAdLoader.loadWaterfall(this.loadManager, this.listener);
      } else {
         loader.loadAd(this.listener);
      }
   }

   @Override
   public final void onLoadFailure(AdError error) {
      Logger2.log(LogBuilder.newBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial onAdLoadFailure:")
         .append(error.getMessage()).toString());
      BidAdLoader loader = this.loadManager;
      // A failed bid has no price, so 0.0 stands in for it; if the loader still chooses the
      // waterfall, the error is not forwarded to the loader.
      if (loader.isWaterfallLoad(0.0)) {
         BidAdLoader.loadWaterfall(this.loadManager, this.listener);
      } else {
         loader.loadAdWithResult(this.listener, error);
      }
   }

   @Override
   public final void onTimeoutFailure(AdError error) {
      Logger2.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial onAdLoadTimeoutFailure");
      // There is no waterfall check here, so a timeout failure always goes straight to the error
      // result.
      this.loadManager.loadAdWithResult(this.listener, error);
   }
}
