/*
 * Turns waterfall outcomes for an interstitial into BidAdLoader calls made with the same listener.
 * A normal result and a timeout result are handled alike. Prices are only logged.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.base.load.error.AdError;

public final class InterstitialWaterfallCallback implements WaterfallCallback {
 public final BidAdLoader manager;
 public final AdEventListener listener;

 public InterstitialWaterfallCallback(BidAdLoader manager, AdEventListener listener) {
  this.manager = manager;
  this.listener = listener;
 }

 @Override
 public void onLoadSuccess(double bidPrice) {
  // The bid price is only logged here and is not passed to the loader.
  AdLogger.log("EvvitraLoadAdSourceManager isLoadInterstitialWaterfall  onAdLoadSuccess bidPrice=", bidPrice);
  manager.loadAd(listener);
 }

 @Override
 public void onLoadFailure(AdError error) {
  Logger2.error("EvvitraLoadAdSourceManager isLoadInterstitialWaterfall  onAdLoadFailure ");
  // The error goes to loadAdWithResult so the loader can report it to the listener.
  manager.loadAdWithResult(listener, error);
 }

 @Override
 public void onTimeoutSuccess(double timeoutPrice) {
  // A price reached at timeout counts as a success, so it leads to the same loadAd call.
  AdLogger.log("EvvitraLoadAdSourceManager isLoadInterstitialWaterfall  onAdLoadTimeoutSuccess timeoutPrice=", timeoutPrice);
  manager.loadAd(listener);
 }

 @Override
 public void onTimeoutFailure(AdError error) {
  Logger2.error("EvvitraLoadAdSourceManager isLoadInterstitialWaterfall  onAdLoadTimeoutFailure");
  // A timeout failure leads to the same call as a normal load failure.
  manager.loadAdWithResult(listener, error);
 }
}
