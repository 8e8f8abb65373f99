/*
 * Routes the outcome of a bid-source load for a reward video. A bid result or a bid failure can
 * open a waterfall round among adapters priced above the bid, while a timeout goes straight to
 * reporting through the loader.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.base.load.error.AdError;

public final class BidVideoCallback implements WaterfallCallback {
    public final BidAdLoader sourceManager;
    public final VideoSourceCallback videoCallback;

    @Override
    public final void onLoadSuccess(double bidPrice) {
        AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo onAdLoadSuccess bidPrice=", bidPrice);
        // Only waterfall adapters priced above bidPrice qualify; when none do, the bid result is
        // reported directly.
        if (sourceManager.isWaterfallLoad(bidPrice)) {
            BidAdLoader.loadWaterfall(this.sourceManager, this.videoCallback);
        } else {
            this.sourceManager.loadVideo(this.videoCallback);
        }

    }

    @Override
    public final void onLoadFailure(AdError error) {
        Logger2.error(LogBuilder.newBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo onAdLoadFailure:").append(error.getMessage()).toString());
        // A failed bid sets the bar at 0.00, so any waterfall adapter priced above zero gets a
        // chance before the error is reported.
        if (sourceManager.isWaterfallLoad(0.00)) {
            BidAdLoader.loadWaterfall(this.sourceManager, this.videoCallback);
        } else {
            this.sourceManager.loadVideoWithResult(this.videoCallback, error);
        }

    }

    @Override
    public final void onTimeoutSuccess(double maxPrice) {
        AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo  onAdLoadTimeoutSuccess:timeoutPrice=", maxPrice);
        // Neither timeout path starts a waterfall round.
        this.sourceManager.loadVideo(this.videoCallback);
    }

    @Override
    public final void onTimeoutFailure(AdError error) {
        Logger2.error("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo onAdLoadTimeoutFailure");
        this.sourceManager.loadVideoWithResult(this.videoCallback, error);
    }

    public BidVideoCallback(BidAdLoader sourceManager, VideoSourceCallback videoCallback) {
        this.sourceManager = sourceManager;
        this.videoCallback = videoCallback;
    }
}
