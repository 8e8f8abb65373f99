package ad.load.callback;

import ad.sdk.core.base.common.util.logging.LogUtil;
import ad.sdk.core.base.load.error.AdError;

/**
 * 竞价广告加载回调
 * 专门处理竞价广告（Bidding）的加载成功、失败和超时。
 */
public final class BidLoadCallback implements WaterfallCallback {

    public final BidAdLoader manager;
    public final AdEventListener source;

    public BidLoadCallback(BidAdLoader manager, AdEventListener source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public final void onLoadSuccess(double price) {
        AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadSuccess bidPrice=", price);
        // Without a waterfall priced above the bid, the bid's result is delivered.
        if (manager.isWaterfallLoad(price)) {
            BidAdLoader.loadWaterfall(manager, source);
        } else {
            manager.loadAd(source);
        }
    }

    @Override
    public final void onTimeoutSuccess(double price) {
        // A success after timeout never goes through isWaterfallLoad. Its price is only logged and
        // loading moves on.
        AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash  onAdLoadTimeoutSuccess:timeoutPrice=", price);
        manager.loadAd(source);
    }

    @Override
    public final void onLoadFailure(AdError adError) {
        LogUtil.logError(LogBuilder.newBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadFailure:").append(adError.getCode()).toString());
        // A failed load is checked as a zero price. If a waterfall is priced above 0, it still
        // loads.
        if (manager.isWaterfallLoad(0)) {
            BidAdLoader.loadWaterfall(manager, source);
        } else {
            manager.loadAdWithResult(source, adError);
        }
    }

    @Override
    public final void onTimeoutFailure(AdError adError) {
        // Timeout failure always fails the load, with no zero-price check.
        LogUtil.logError("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadTimeoutFailure");
        manager.loadAdWithResult(source, adError);
    }
}
