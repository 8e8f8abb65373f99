/*
 * Turns waterfall outcomes for a reward video into BidAdLoader calls made for the same AdSource. A
 * normal result and a timeout result are handled alike. Prices are only logged.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.base.load.error.AdError;

public final class RewardVideoWaterfallCallback implements WaterfallCallback {
 public final BidAdLoader manager;
 public final AdSource adSource;

 public RewardVideoWaterfallCallback(BidAdLoader manager, AdSource adSource) {
  this.manager = manager;
  this.adSource = adSource;
 }

 @Override
 public void onLoadSuccess(double bidPrice) {
  AdLogger.log("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadSuccess bidPrice=", bidPrice);
  // The bid price is only logged here and is not passed to the loader.
  manager.onRewardVideoLoaded(adSource);
 }

 @Override
 public void onLoadFailure(AdError error) {
  Logger2.error("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadFailure ");
  // The error goes to the loader together with the AdSource that failed.
  manager.onRewardVideoFailed(adSource, error);
 }

 @Override
 public void onTimeoutSuccess(double timeoutPrice) {
  AdLogger.log("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadTimeoutSuccess timeoutPrice=", timeoutPrice);
  // A price reached at timeout counts as a success, so it leads to the same onRewardVideoLoaded
  // call.
  manager.onRewardVideoLoaded(adSource);
 }

 @Override
 public void onTimeoutFailure(AdError error) {
  Logger2.error("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadTimeoutFailure");
  // A timeout failure leads to the same call as a normal load failure.
  manager.onRewardVideoFailed(adSource, error);
 }
}
