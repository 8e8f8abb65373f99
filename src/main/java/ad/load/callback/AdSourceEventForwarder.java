/*
 * Relays one ad source's SDK callbacks to the waterfall controller, to event tracking and to the
 * caller's AdEventListener. Bidding callbacks act only while the controller reports isNotFinished.
 * They record the outcome into the shared BaseAdSourceData and hand it to the controller. When the
 * controller allows it, they close bidding and dispatch the result. Render, show, click, close,
 * exposure and skip callbacks act only once the controller reports isFinished; they then track the
 * event (skip and show failure excepted) and forward it to the listener if one was given.
 */
package ad.load.callback;

import app.config.remote.AdConfig;
import app.config.remote.ConfigResponse;
import ad.sdk.core.listener.AdLoadListener;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;
import ad.mediation.sdk.base.load.error.AdError;
import android.view.View;

/**
 * SDK 加载监听
 */
public final class AdSourceEventForwarder implements AdLoadListener {

    /**
     * The finished state of this controller gates every callback here, and the bidding callbacks
     * report into it.
     */
    public final WaterfallAdSource controller;
    public final String sourceName;
    public final ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource source;
    /**
     * Per-source record that the bidding callbacks write (state, prices, platform code and
     * message) and that exposure tracking reads back.
     */
    public final BaseAdSourceData sourceData;
    public final AdConfig adConfig;
    /**
     * May be null; each forwarding call checks it, while the tracking calls still run without it.
     */
    public final AdEventListener listener;

    public AdSourceEventForwarder(WaterfallAdSource controller, String sourceName, ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource source, BaseAdSourceData sourceData, AdConfig adConfig, AdEventListener listener) {
        this.controller = controller;
        this.sourceName = sourceName;
        this.source = source;
        this.sourceData = sourceData;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    @Override
    public final void onAdRenderFailure(int code, String message) {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append(" code=").append(code).append(" desc=").append(message).append("   onAdRenderFailure   isFinished()"));
        if (this.controller.isFinished()) {
            AdEventTracker.trackRenderFailure(this.adConfig);
            // The field is read once into a local, so the null check and the call use the same
            // reference.
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                // A render failure reaches the caller through onAdLoadFailure, with the SDK code
                // turned into a string detail; e.g. code 3 and message "x" give
                // AdError(RENDER_FAILED code, RENDER_FAILED message, "3", "x").
                ErrorCode errorType = ErrorCode.RENDER_FAILED;
                eventListener.onAdLoadFailure(new AdError(errorType.getCode(), errorType.getMessage(), String.valueOf(code), message));
            }

        }
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append("   onAdRenderSuccess  (null == view)=").append(view == null).append(" isFinished()"));
        if (this.controller.isFinished()) {
            AdEventTracker.trackRenderSuccess(this.adConfig);
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onAdRenderSuccess(view);
            }

        }

    }

    @Override
    public final void onAdBiddingSuccess(double price) {
        // The logged price is the raw bid times the source ratio, the same product that
        // setBidPrice truncates into the int price.
        Logger2.error(LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append("   onAdBiddingSuccess Platform:=").append(this.source.getPlatformName()).append("isNotFinished()=").append(this.controller.isNotFinished()).append(" price=").append(this.sourceData.getRatio()*price).toString());
        // Bids that arrive after a timeout or after the load is marked complete are only logged
        // and otherwise ignored.
        if (this.controller.isNotFinished()) {
            // setBidPrice must run before tracking and setBidInfo so both see the newly
            // scaled price.
            this.sourceData.setLoadSuccessState(1);
            // Stores the raw bid as bidPrice and the ratio-scaled, truncated value as price; a bid
            // of 12.5 at ratio 1.2 gives bidPrice 12.5 and price 15, and the tracking call below
            // receives the raw 12.5.
            sourceData.setBidPrice(price);
            AdEventTracker.trackBiddingSuccess(this.adConfig,this.sourceData.getBidPrice());
            // The controller receives the whole sourceData, so it sees state 1 and both prices set
            // just above.
            this.controller.setBidInfo(this.sourceData);
            // Moves to the next step only when isBiddingComplete reports every bid in; otherwise this
            // source waits for the rest.
            if (WaterfallAdSource.isBiddingComplete(this.controller)) {
                WaterfallAdSource.finishBidding(this.controller);
                WaterfallAdSource.dispatchBidding(this.controller, this.listener);
            }
        }
    }

    @Override
    public final void onAdBiddingFailure(int code, String message) {
        Logger2.error(LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append(" code=").append(code).append(" desc=").append(message).append("   onAdBiddingFailure  isNotFinished()=").append(this.controller.isNotFinished()).toString());
        // As with success, a failure reported after the load has ended is only logged.
        if (this.controller.isNotFinished()) {
            AdEventTracker.trackBiddingFailure(this.adConfig, String.valueOf(code));
            // State 2 and the platform code and message are stored before shouldRetry runs, and
            // shouldRetry receives this same sourceData, so it can read them.
            this.sourceData.setLoadSuccessState(2);
            this.sourceData.setPlatformCode(code);
            this.sourceData.setPlatformMsg(message);
            // The next step runs only when shouldRetry returns true.
            if (this.controller.shouldRetry(this.sourceData, code, message)) {
                WaterfallAdSource.finishBidding(this.controller);
                WaterfallAdSource.dispatchBidding(this.controller, this.listener);
            }

        }
    }

    @Override
    public final void onAdSkip() {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append("   onAdSkip   isFinished()"));
        // Skip is forwarded without any tracking call, unlike click, close and exposure.
        if (this.controller.isFinished()) {
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onAdSkip();
            }

        }
    }

    @Override
    public final void onAdShowFailure(int code, String message) {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append(" code=").append(code).append(" desc=").append(message).append("   onAdShowFailure   isFinished()"));
        if (this.controller.isFinished()) {
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                ErrorCode errorType = ErrorCode.RENDER_FAILED;
                // Reports the literal code 10025 with the RENDER_FAILED message, and carries the
                // SDK's own code and message as details.
                eventListener.onAdShowFailure(new AdError(10025, errorType.getMessage(), String.valueOf(code), message));
            }

        }
    }

    @Override
    public final void onAdClick() {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append("   onAdClick   isFinished()"));
        if (this.controller.isFinished()) {
            AdEventTracker.trackClick(this.adConfig, this.adConfig.getTrackingId());
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onAdClick();
            }

        }
    }

    @Override
    public final void onAdClose() {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append("   onAdClose   isFinished()"));
        if (this.controller.isFinished()) {
            AdEventTracker.trackClose(this.adConfig);
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onAdClose();
            }

        }

    }

    @Override
    public final void onAdExposure() {
        AdLog.appendAndLog(this.controller, LogFormatter.appendSource(this.controller, new StringBuilder(), " ").append(this.sourceName).append("   onAdExposure   isFinished()"));
        if (this.controller.isFinished()) {
            // Tracks both the ratio-scaled int price and the raw bid; a 12.5 bid at ratio 1.2
            // sends 15 and 12.5.
            AdEventTracker.trackExposure(this.adConfig, this.sourceData.getPrice(),this.sourceData.getBidPrice());
            AdEventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onAdExposure();
            }

        }
    }
}
