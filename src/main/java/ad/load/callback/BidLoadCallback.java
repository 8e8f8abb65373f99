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
        // A price that shouldUseBid rejects moves on to the next source instead of failing.
        if (manager.shouldUseBid(price)) {
            BidAdLoader.handleBidSuccess(manager, source);
        } else {
            manager.loadNextSource(source);
        }
    }

    @Override
    public final void onTimeoutSuccess(double price) {
        // A success after timeout never goes through shouldUseBid. Its price is only logged and
        // loading moves on.
        AdLogger.log("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash  onAdLoadTimeoutSuccess:timeoutPrice=", price);
        manager.loadNextSource(source);
    }

    @Override
    public final void onLoadFailure(AdError adError) {
        LogUtil.logError(LogBuilder.newBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadFailure:").append(adError.getCode()).toString());
        // A failed load is checked as a zero price. If shouldUseBid accepts 0, the bid path still
        // succeeds.
        if (manager.shouldUseBid(0)) {
            BidAdLoader.handleBidSuccess(manager, source);
        } else {
            manager.loadFailed(source, adError);
        }
    }

    @Override
    public final void onTimeoutFailure(AdError adError) {
        // Timeout failure always fails the load, with no zero-price check.
        LogUtil.logError("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadTimeoutFailure");
        manager.loadFailed(source, adError);
    }
}
