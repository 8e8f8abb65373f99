/*
 * Relays one ad source's SDK events to an AdSource callback, recording tracking events and writing
 * a log line for each event. Display-phase events are logged with the controller's isFinished()
 * state. They are forwarded only once the controller reports finished, and before that they are
 * logged and otherwise ignored. Bidding results take the opposite gate: they are handled only
 * while isNotFinished() holds, record the outcome in the shared bidInfo, and may end the
 * controller's bidding and dispatch it to the same callback. When the callback is null, tracking
 * still happens but nothing is forwarded.
 */
package ad.load.callback;

import app.config.remote.AdConfig;
import app.config.remote.ConfigResponse;
import ad.sdk.core.base.common.listener.RewardVideoRelayListener;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ad.sdk.core.base.common.util.logging.LogUtil;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;
import ad.sdk.core.base.load.error.AdError;

/**
 * 广告事件监听器
 * 负责处理广告展示过程中的各种事件（点击、曝光、关闭等）
 * 并转发给相应的回调接口
 */
public final class AdInteractionListener implements RewardVideoRelayListener {

    /**
     * Its isFinished() and isNotFinished() state decides which callbacks are acted on, and bidding
     * callbacks pass it to setBidInfo and the static WaterfallAdSource bidding steps.
     */
    public final WaterfallAdSource controller;
    public final String placementId;
    /**
     * Read only for its platform name in the bidding success log line.
     */
    public final ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource platform;
    /**
     * Shared result record for this source: bidding callbacks write load state, bid price and
     * platform error into it, and exposure tracking reads its prices back.
     */
    public final BaseAdSourceData bidInfo;
    public final AdConfig adData;
    /**
     * May be null; every forward checks it first, so a null callback stops forwarding but not
     * tracking.
     */
    public final AdSource callback;

    public AdInteractionListener(WaterfallAdSource controller,
                                 String placementId,
                                 ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource platform,
                                 BaseAdSourceData bidInfo,
                                 AdConfig adData,
                                 AdSource callback) {
        this.controller = controller;
        this.placementId = placementId;
        this.platform = platform;
        this.bidInfo = bidInfo;
        this.adData = adData;
        this.callback = callback;
    }


    @Override
    public final void onAdExposure() {
        // appendAndLog appends the boolean from isFinished() right after the text, so the line
        // ends like "onAdExposure   isFinished()true".
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdExposure   isFinished()"));
        if (controller.isFinished()) {
            // Exposure tracking gets both the price and the bid price held in bidInfo, the latter
            // written by onAdBiddingSuccess.
            AdEventTracker.trackExposure(adData, bidInfo.getPrice(), bidInfo.getBidPrice());
            AdSource cb = callback;
            if (cb != null) cb.onExposure();
        }
    }

    @Override
    public final void onAdClose() {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdClose   isFinished()"));
        if (controller.isFinished()) {
            AdEventTracker.trackClose(adData);
            AdSource cb = callback;
            if (cb != null) cb.onClose();
        }
    }

    @Override
    public final void onAdClick() {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdClick   isFinished()"));
        if (controller.isFinished()) {
            // Click tracking takes the ad id from the same AdConfig it tracks.
            AdEventTracker.trackClick(adData, adData.getAdId());
            AdSource cb = callback;
            if (cb != null) cb.onClick();
        }
    }

    @Override
    public final void onAdReward() {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdReward   isFinished()"));
        if (controller.isFinished()) {
            // Reward, like the video lifecycle callbacks below, is forwarded without any tracking
            // event.
            AdSource cb = callback;
            if (cb != null) cb.onReward();
        }
    }

    /**
     * 广告渲染事跟踪
     */

    @Override
    public final void onAdRenderSuccess() {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdRenderSuccess   isFinished()"));
        if (controller.isFinished()) {
            AdEventTracker.trackRenderSuccess(adData);
            AdSource cb = callback;
            if (cb != null) cb.onRenderSuccess();
        }
    }

    /**
     * 广告视频播放生命周期
     */

    @Override
    public final void onAdVideoStart() {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdVideoStart   isFinished()"));
        if (controller.isFinished()) {
            AdSource cb = callback;
            if (cb != null) cb.onVideoStart();
        }
    }

    @Override
    public final void onAdVideoPlaying(int currentPos, int totalDuration) {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdVideoPlaying   isFinished()"));
        if (controller.isFinished()) {
            AdSource cb = callback;
            if (cb != null) cb.onVideoPlaying(); // 注：目前回调不含进度参数
        }
    }

    @Override
    public final void onAdVideoPlayComplete() {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdVideoPlayComplete   isFinished()"));
        if (controller.isFinished()) {
            AdSource cb = callback;
            if (cb != null) cb.onVideoPlayComplete();
        }
    }

    @Override
    public final void onAdPlayFailure() {
        // This variant without a code forwards onPlayFailure, while onAdPlayFailureWithCode
        // further down forwards onFailure with an AdError instead.
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ")
                .append(placementId).append("  onAdPlayFailure   isFinished()"));
        if (controller.isFinished()) {
            AdSource cb = callback;
            if (cb != null) cb.onPlayFailure();
        }
    }

    /**
     * 广告竞价生命周期
     */

    @Override
    public final void onAdBiddingSuccess(double bid) {
        LogUtil.logError(LogFormatter.appendSource(controller, new StringBuilder(), " ").append(placementId)
                .append("   onAdBiddingSuccess Platform:=").append(platform.getPlatformName())
                .append("isNotFinished()=").append(controller.isNotFinished())
                .append(" price=").append(bidInfo.getRatio() * bid).toString());
        if (controller.isNotFinished()) {
            // Load state 1 marks a bidding success here, and onAdBiddingFailure writes 2.
            bidInfo.setLoadSuccessState(1);
            bidInfo.setBidPrice(bid);
            AdEventTracker.trackBiddingSuccess(adData, bidInfo.getBidPrice());
            controller.setBidInfo(bidInfo);
            // 判断是否成功赢得竞价
            if (WaterfallAdSource.isBiddingComplete(controller)) {
                // Once bidding is complete, it is finished first and then dispatched to this
                // listener's callback; the failure path below uses the same two steps in the same
                // order.
                WaterfallAdSource.finishBidding(controller);
                WaterfallAdSource.dispatchBidding(controller, callback);
            }
        }
    }

    @Override
    public final void onAdBiddingFailure(int code, String desc) {
        LogUtil.logError(LogFormatter.appendSource(controller, new StringBuilder(), " ").append(placementId)
                .append(" code=").append(code)
                .append(" desc=").append(desc)
                .append("   onAdBiddingFailure  isNotFinished()=").append(controller.isNotFinished()).toString());
        if (controller.isNotFinished()) {
            // The platform code is tracked as a string, and code and desc are also stored in
            // bidInfo alongside load state 2.
            AdEventTracker.trackBiddingFailure(adData, String.valueOf(code));
            bidInfo.setLoadSuccessState(2);
            bidInfo.setPlatformCode(code);
            bidInfo.setPlatformMsg(desc);
            // When shouldRetry returns false, this failure only updates bidInfo and tracking.
            if (controller.shouldRetry(bidInfo, code, desc)) {
                // A true result from shouldRetry ends bidding the same way a completed success
                // does.
                WaterfallAdSource.finishBidding(controller);
                WaterfallAdSource.dispatchBidding(controller, callback);
            }
        }
    }

    /**
     * 广告展示事跟踪
     */

    @Override
    public final void onAdShowFailure(int code, String desc) {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ").append(placementId)
                .append(" code=").append(code).append(" desc=").append(desc).append("   onAdShowFailure   isFinished()"));
        if (controller.isFinished()) {
            AdSource cb = callback;
            if (cb != null) {
                // The platform code becomes the third argument as a string and desc the fourth;
                // the code passed here is the literal 10025, while the play and render failures
                // use SDK_ERROR's code.
                AdError adError = new AdError(10025,
                        ErrorCode.SDK_ERROR.getMessage(),
                        String.valueOf(code), desc);
                cb.onShowFailure(adError);
            }
        }
    }

    @Override
    public final void onAdPlayFailureWithCode(int code, String desc) {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ").append(placementId)
                .append(" code=").append(code).append(" desc=").append(desc).append("  onAdPlayFailure   isFinished()"));
        if (controller.isFinished()) {
            AdSource cb = callback;
            if (cb != null) {
                AdError adError = new AdError(ErrorCode.SDK_ERROR.getCode(),
                        ErrorCode.SDK_ERROR.getMessage(),
                        String.valueOf(code), desc);
                // Play failures with a code go to onFailure, not to onShowFailure or
                // onPlayFailure, and record no tracking event.
                cb.onFailure(adError);
            }
        }
    }


    @Override
    public final void onAdRenderFailure(int code, String desc) {
        AdLog.appendAndLog(controller, LogFormatter.appendSource(controller, new StringBuilder(), " ").append(placementId)
                .append(" code=").append(code).append(" desc=").append(desc).append("  onAdRenderFailure   isFinished()"));
        if (controller.isFinished()) {
            // Render failure is tracked before forwarding, and it uses the same SDK_ERROR wrapping
            // as play failure.
            AdEventTracker.trackRenderFailure(adData);
            AdSource cb = callback;
            if (cb != null) {
                AdError adError = new AdError(ErrorCode.SDK_ERROR.getCode(),
                        ErrorCode.SDK_ERROR.getMessage(),
                        String.valueOf(code), desc);
                cb.onFailure(adError);
            }
        }
    }

}
