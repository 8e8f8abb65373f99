/*
 * Forwards one ad source's SDK callbacks to a waterfall request and to an outer AdEventListener.
 * The bidding callbacks act only while the request is not finished. On success they record state 1
 * and the price in bidInfo; on failure they record state 2 with the platform code and message;
 * either path may then finish and dispatch bidding. The display callbacks (click, exposure,
 * render, close, show failure) act only once the request is finished. Each one tracks the event
 * through AdEventTracker and then passes it on if a listener is set. Every callback logs its tag
 * and source first.
 */
package ad.load.callback;

import ad.load.callback.error.DetailedAdError;
import ad.sdk.core.listener.AdLoadListener;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.util.math.AdError;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;
import android.view.View;
import app.config.remote.AdConfig;
import app.config.remote.ConfigResponse;

public final class AdEventForwarder implements AdLoadListener {
    public final WaterfallAdSource request;
    public final String tag;
    public final ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource adSource;
    /**
     * Shared per-source bid state: the bidding callbacks write it, and onAdExposure reads its
     * prices.
     */
    public final BaseAdSourceData bidInfo;
    public final AdConfig adData;
    public final AdEventListener listener;

    public AdEventForwarder(WaterfallAdSource request, String tag, ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource adSource, BaseAdSourceData bidInfo, AdConfig adData, AdEventListener listener) {
        this.request = request;
        this.tag = tag;
        this.adSource = adSource;
        this.bidInfo = bidInfo;
        this.adData = adData;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        AdLog.appendAndLog(request, LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append("   onAdClick   isFinished()"));
        // A click that arrives before the request finishes is only logged; it is neither tracked
        // nor forwarded, and the other display callbacks follow the same rule.
        if (request.isFinished()) {
            AdEventTracker.trackClick(adData, adData.getAdId());
            if (null != listener) {
                listener.onAdClick();
            }
        }
    }

    @Override
    public void onAdExposure() {
        AdLog.appendAndLog(request, LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append("   onAdExposure   isFinished()"));
        if (request.isFinished()) {
            AdEventTracker.trackExposure(adData, bidInfo.getPrice(), bidInfo.getBidPrice());
            if (null != listener) {
                listener.onAdExposure();
            }
        }
    }

    @Override
    public void onAdShowFailure(int code, String desc) {
        AdLog.appendAndLog(request, LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append(" code=").append(code).append(" desc=").append(desc).append("   onAdShowFailure   isFinished()"));
        if (request.isFinished()) {
            if (null != listener) {
                // Show failures use the fixed code 10025 with the render error's message, and the
                // raw platform code and desc are kept as strings.
                listener.onAdShowFailure(new DetailedAdError(10025, AdError.RENDER_ERROR.getMessage(), String.valueOf(code), desc));
            }
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        AdLog.appendAndLog(request, LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append("   onAdRenderSuccess  (null == view)=").append(null == view).append(" isFinished()"));
        if (request.isFinished()) {
            AdEventTracker.trackRenderSuccess(adData);
            if (null != listener) {
                listener.onAdRenderSuccess(view);
            }
        }
    }

    @Override
    public void onAdRenderFailure(int code, String desc) {
        AdLog.appendAndLog(request, LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append(" code=").append(code).append(" desc=").append(desc).append("   onAdRenderFailure   isFinished()"));
        if (request.isFinished()) {
            AdEventTracker.trackRenderFailure(adData);
            if (null != listener) {
                // A render failure reaches the listener as a load failure, not a show failure,
                // with the RENDER_ERROR code and the platform's code and desc attached.
                listener.onAdLoadFailure(new DetailedAdError(AdError.RENDER_ERROR.getCode(), AdError.RENDER_ERROR.getMessage(), String.valueOf(code), desc));
            }
        }
    }

    @Override
    public void onAdBiddingSuccess(double price) {
        Logger2.error(LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append("   onAdBiddingSuccess Platform:=").append(adSource.getPlatform()).append("isNotFinished()=").append(request.isNotFinished()).append(" price=").append(bidInfo.getBidPrice() * price).toString());
        if (request.isNotFinished()) {
            // State 1 marks this source as loaded; the failure path uses 2.
            bidInfo.setLoadSuccessState(1);
            bidInfo.setBidPrice(price);
            AdEventTracker.trackBiddingSuccess(adData, bidInfo.getBidPrice());
            // The bid is stored on the request, but finishing and dispatching to the listener
            // happen only when isBiddingComplete returns true.
            request.setBidInfo(bidInfo);
            if (WaterfallAdSource.isBiddingComplete(request)) {
                WaterfallAdSource.finishBidding(request);
                WaterfallAdSource.dispatchBidding(request, listener);
            }
        }
    }

    @Override
    public void onAdClose() {
        AdLog.appendAndLog(request, LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append("   onAdClose   isFinished()"));
        if (request.isFinished()) {
            AdEventTracker.trackClose(adData);
            if (null != listener) {
                listener.onAdClose();
            }
        }
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdBiddingFailure(int code, String message) {
        Logger2.error(LogFormatter.appendSource(request, new StringBuilder(), " ").append(tag).append(" code=").append(code).append(" desc=").append(message).append("   onAdBiddingFailure  isNotFinished()=").append(request.isNotFinished()).toString());
        if (request.isNotFinished()) {
            AdEventTracker.trackBiddingFailure(adData, String.valueOf(code));
            bidInfo.setLoadSuccessState(2);
            bidInfo.setPlatformCode(code);
            bidInfo.setPlatformMsg(message);
            // If shouldRetry returns true for this failure, bidding is finished and dispatched at
            // once, just as after a completed success round; otherwise nothing more happens in
            // this callback.
            if (request.shouldRetry(bidInfo, code, message)) {
                WaterfallAdSource.finishBidding(request);
                WaterfallAdSource.dispatchBidding(request, listener);
            }
        }
    }
}
