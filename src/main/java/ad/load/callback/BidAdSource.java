/*
 * Runs the bidding stage for one placement. Each load method starts every usable source at once
 * and gives each SDK a listener bound to that source's data. A bid success goes to
 * setMaxPriceAdapter and a failure to onAdapterFinished. Both then ask hasUnfinishedAdapter
 * whether any source is still in state 0, so the last result to arrive closes the stage through
 * checkLoadResultCallback. Show, click and playback events reach the caller only through the
 * listener registered at load time, and only once isFinished() is true, so a load must come first.
 */
package ad.load.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ad.mediation.sdk.base.load.error.AdError;
import ad.sdk.core.adapter.AdSdkAdapter;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.RewardVideoAdListener;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import ad.load.core.report.exception.ErrorReporter;
import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/**
 * Runs every source in sources at once and keeps the highest-priced bidding success
 * in endSource. Once no source still reads as loading, it hands over to
 * checkAdapterFinished. The show and lifecycle methods below act only on that chosen source.
 */
public final class BidAdSource extends BaseAdSource {
    /**
     * Holds the fully qualified class name and prefixes every log line in this class, so it is the
     * same for all instances.
     */
    public final String tag = BidAdSource.class.getName();

    /**
     * Every load method starts the sources in this list and hasUnfinishedAdapter scans them.
     * Entries may be null, and both skip them.
     */
    public BidAdSource(Context context, Activity activity, ArrayList<BaseAdSourceData> sources) {
        super(context, activity, sources);
    }

    /**
     * Static accessor for the instance tag; a null adapter throws NullPointerException.
     */
    public static String getTag(BidAdSource adapter) {
        return adapter.tag;
    }

    /**
     * Does nothing until a bidding success has set endSource. Otherwise it records a
     * show event for the chosen source and passes the activity to that adapter's showRewardVideo.
     */
    @Override
    public final void showRewardVideo(Activity activity) {

        try {
            // Logged before the guard, so a call with no chosen source still leaves this line in
            // the log.
            Logger2.error(tag + " showRewardVideo");
            // In this class only setMaxPriceAdapter sets endSource, so a stage with no bid success
            // never shows anything and the caller gets no callback.
            if (endSource != null && endSource.getAdapter() != null) {
                Logger2.error(tag + " showRewardVideo Adapter");
                // The show is tracked before the adapter call, so it is counted even if the
                // adapter then throws.
                AdEventTracker.trackShow(endSource.getAdConfig());
                // What follows the show, such as exposure, click, close and reward, arrives
                // through the RewardVideoAdListener registered for this source in loadRewardVideo,
                // not through this method.
                endSource.getAdapter().showRewardVideo(activity);
            }
        } catch (Exception e) {
            // Failures from the chosen adapter, Errors included, are caught here and in the block
            // below, so they never propagate out of this call. With no context, nothing is
            // reported or logged.
            if (context == null) {
                return;
            }
            // Exceptions are formatted with formatException and Errors with formatError before
            // being reported against context.
            ErrorReporter.report(context, ExceptionFormatter.formatException(e));
            Logger2.error(tag + " showRewardVideo Adapter" + e.toString());
        } catch (Error error) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatError(error));
            Logger2.error(tag + " showRewardVideo Adapter" + error.toString());
        }
    }

    /**
     * Same guard as showRewardVideo. Shows the chosen adapter's splash in the given container after
     * recording a show.
     */
    @Override
    public final void showSplash(ViewGroup viewGroup) {

        try {
            // Same guard and error handling as showRewardVideo, so a missing winner or a throwing
            // adapter produces no callback here.
            Logger2.error(tag + " showSplash");
            if (endSource != null && endSource.getAdapter() != null) {
                Logger2.error(tag + " showSplash Adapter");
                AdEventTracker.trackShow(endSource.getAdConfig());
                // The adapter renders into the caller's container. The splash listener in
                // loadSplash forwards onAdRenderSuccess only when it comes from endSource.
                endSource.getAdapter().showSplash(viewGroup);
            }
        } catch (Exception e) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatException(e));
            Logger2.error(tag + " showSplash AdAdapter" + e.toString());
        } catch (Error error) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatError(error));
            Logger2.error(tag + " showSplash AdAdapter" + error.toString());
        }
    }

    /**
     * This loads nothing. With a chosen source, it records a show and forwards the activity to
     * that adapter's showInterstitial.
     */
    @Override
    public final void showInterstitial(Activity activity) {

        try {
            Logger2.error(tag + " showInterstitial ");
            // A show before any bid success only logs and returns, without telling the caller.
            if (endSource != null && endSource.getAdapter() != null) {
                Logger2.error(tag + " showInterstitial AdAdapter");
                AdEventTracker.trackShow(endSource.getAdConfig());
                // The activity given here is used for the show, while loadInterstitial loaded with
                // this.activity; the two need not be the same object.
                endSource.getAdapter().showInterstitial(activity);
            }
        } catch (Exception e) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatException(e));
            Logger2.error(tag + " showInterstitial AdAdapter" + e.toString());
        } catch (Error error) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatError(error));
            Logger2.error(tag + " showInterstitial AdAdapter" + error.toString());
        }
    }

    /**
     * Reports the chosen source's price and bid type, then passes winFlag to its adapter's
     * sendSplashWinNotice. Nothing happens without a chosen source.
     */
    @Override
    public final void sendSplashWinNotice() {
        try {

            // The log records whether a winner exists, since without one the rest of the method
            // does nothing.
            Logger2.error(tag + " notifySplashWinPrice (null != endSource)=" + (endSource != null));
            // Without a chosen source no win price is tracked and no adapter is told of the
            // outcome.
            if (endSource != null && endSource.getAdapter() != null) {
                Logger2.error(tag + " notifySplashWinPrice " + "AdAdapter");
                // The win price is tracked before the adapter call, so it is counted even if the
                // adapter throws.
                AdEventTracker.trackWinPrice(endSource.getAdConfig(), endSource.getPrice(), endSource.getBidPrice());
                // winFlag is as setMaxPriceAdapter last left it. It is true only if endSource was
                // the only bid success, and false once any second success arrived, even a lower
                // one.
                endSource.getAdapter().sendSplashWinNotice(winFlag);
            }
        } catch (Exception e) {
            if (context == null) {
                return;
            }
            // Failures from the tracker and from the adapter both land here. A throwing
            // trackWinPrice therefore also keeps the adapter from hearing of the win.
            ErrorReporter.report(context, ExceptionFormatter.formatException(e));
            Logger2.error(tag + " notifySplashWinPrice AdAdapter" + e.toString());
        } catch (Error error) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatError(error));
            Logger2.error(tag + " notifySplashWinPrice AdAdapter" + error.toString());
        }

    }

    /**
     * Same win-price report as sendSplashWinNotice, then passes winFlag to the adapter's sendRewardVideoWinNotice.
     */
    @Override
    public final void sendRewardVideoWinNotice() {
        try {

            Logger2.error(tag + " notifyRewardVideoWinPrice (null != endSource)=" + (endSource != null));
            if (endSource != null && endSource.getAdapter() != null) {
                Logger2.error(tag + " notifyRewardVideoWinPrice " + "AdAdapter");
                // Both getPrice() and getBidPrice() of the chosen source are tracked;
                // setMaxPriceAdapter ranks sources by getPrice().
                AdEventTracker.trackWinPrice(endSource.getAdConfig(), endSource.getPrice(), endSource.getBidPrice());
                // AdLoader.show() reaches this call through winner() when the loader's finalSource
                // is this instance.
                endSource.getAdapter().sendRewardVideoWinNotice(winFlag);
            }
        } catch (Exception e) {
            if (context == null) {
                return;
            }
            // A throwing adapter is reported and logged only. The caller of
            // sendRewardVideoWinNotice, such as AdLoader.show(), sees no error.
            ErrorReporter.report(context, ExceptionFormatter.formatException(e));
            Logger2.error(tag + " notifyRewardVideoWinPrice AdAdapter" + e.toString());
        } catch (Error error) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatError(error));
            Logger2.error(tag + " notifyRewardVideoWinPrice AdAdapter" + error.toString());
        }

    }

    /**
     * Same win-price report as sendSplashWinNotice, then passes winFlag to the adapter's sendInterstitialWinNotice.
     */
    @Override
    public final void sendInterstitialWinNotice() {

        try {
            Logger2.error(tag + " notifyInterstitialWinPrice (null != endSource)=" + (endSource != null));
            if (endSource != null && endSource.getAdapter() != null) {
                Logger2.error(tag + " notifyInterstitialWinPrice " + "AdAdapter");
                AdEventTracker.trackWinPrice(endSource.getAdConfig(), endSource.getPrice(), endSource.getBidPrice());
                // Same winFlag rule as for splash. The interstitial adapter receives only the
                // flag, not a price.
                endSource.getAdapter().sendInterstitialWinNotice(winFlag);
            }
        } catch (Exception e) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatException(e));
            Logger2.error(tag + " notifyInterstitialWinPrice AdAdapter" + e.toString());
        } catch (Error error) {
            if (context == null) {
                return;
            }
            ErrorReporter.report(context, ExceptionFormatter.formatError(error));
            Logger2.error(tag + " notifyInterstitialWinPrice AdAdapter" + error.toString());
        }

    }

    @Override
    public final void destroy() {
        // Only delegates to the base class; this method clears no bid-stage state of its own.
        super.destroy();
    }

    /**
     * Starts loading every source for a reward video. Results arrive later through the listener,
     * and the outcome is decided in setMaxPriceAdapter and onAdapterFinished. The callback
     * replaces any stored by an earlier load call.
     */
    public final void loadRewardVideo(AdSource adSource, WaterfallCallback callback) {
        // Stored before any SDK is started, so a result reported while this loop is still running
        // already finds the new callback.
        this.callback = callback;
        // Sources start in list order, but results arrive in any order. The winner depends on
        // price, and on arrival order for equal prices, not on list position.
        for (int i = 0; i < sources.size(); i++) {
            final BaseAdSourceData baseAdSourceData = sources.get(i);
            // A null entry is skipped; a source without an adapter or ad info is skipped and counted
            // as failed, so the completion check does not wait for it. Later entries still load.
            if (baseAdSourceData == null) {
                continue;
            }
            // The adapter is read once per source and reused for both init and load, so both calls
            // go to the same object.
            final AdSdkAdapter sdkAdapter = baseAdSourceData.getAdapter();
            if (sdkAdapter == null) {
                baseAdSourceData.setLoadSuccessState(2);
                continue;
            }
            if (baseAdSourceData.getSourceBean() == null) {
                // Skipped sources get state 2 directly, with no setFailSource call and no tracked
                // bidding failure, because they never reach onAdapterFinished.
                baseAdSourceData.setLoadSuccessState(2);
                continue;
            }
            // Config and track info are captured per source, so each listener tracks its events
            // against its own source's config.
            final AdConfig waterfallConfig = baseAdSourceData.getAdConfig();
            final AdTrackInfo waterfallTrackInfo = baseAdSourceData.getTrackInfo();
            // Logged with the platform name for each source that passed the checks, before its
            // init and load.
            Logger2.error(tag + " loadRewardVideo load  plat=" + baseAdSourceData.getPlatformName() + " " + baseAdSourceData);
            // Loading starts straight after this call rather than from onSuccess, so it does not
            // wait for initialization. An init failure is only logged.
            sdkAdapter.initialize(AdSdkManager.getInstance().getApplication(), waterfallTrackInfo, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String msg) {
                    // The failure line names the platform and the adapter's SDK version, which
                    // shows which source failed to initialize.
                    Logger2.error(SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  init adapter ") + sdkAdapter.getSdkVersion() + " fail:" + msg);
                }
            });
            // The load event is tracked for every source that passes the checks, before the SDK
            // call.
            AdEventTracker.trackLoad(waterfallConfig);
            // adSource must be a RewardVideoCallback or null. Any other type throws
            // ClassCastException here, after the load event has been tracked. A null passes the
            // cast, and the listener then skips every forward.
            final RewardVideoCallback rewardVideoCallback = (RewardVideoCallback) adSource;
            // baseAdSourceData is final per iteration, so each listener updates and reports only
            // its own source.
            sdkAdapter.loadAd(context, waterfallConfig, new RewardVideoAdListener() {
                // In these listener methods, i and s are the SDK's code and message; the parameter
                // i hides the loop index.
                @Override
                public void onAdShowFailure(int i, String s) {
                    // Every show failure is logged with the SDK's code and text, even one that
                    // arrives before the stage has finished.
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdShowFailure isFinished()"));
                    // Show and playback events are forwarded only once the waterfall has finished.
                    // Earlier ones are logged and dropped.
                    if (isFinished()) {
                        if (null != rewardVideoCallback) {
                            // The caller gets the fixed code 10025 with the container-render
                            // message. The SDK's own code and text go in the last two fields as
                            // strings.
                            AdError adError = new AdError(10025, ErrorCode.CONTAINER_RENDER_ERROR.getMessage(), String.valueOf(i), s);
                            rewardVideoCallback.onAdShowFailure(adError);
                        }
                    }
                }

                @Override
                public void onAdExposure() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdExposure    isFinished()"));
                    // The gate checks the stage, not the source. After the stage finishes, an
                    // exposure from any source in the list is tracked with that source's own
                    // prices and forwarded.
                    if (isFinished()) {
                        AdEventTracker.trackExposure(waterfallConfig, baseAdSourceData.getPrice(), baseAdSourceData.getBidPrice());
                        if (null != rewardVideoCallback) {
                            // Tracking comes before forwarding, so the tracked exposure stands
                            // even if the callback throws.
                            rewardVideoCallback.onAdExposure();
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdClick    isFinished()"));
                    if (isFinished()) {
                        // The click is tracked with the click id read from this source's config at
                        // the moment of the click.
                        AdEventTracker.trackClick(waterfallConfig, waterfallConfig.getClickId());
                        if (null != rewardVideoCallback) {
                            rewardVideoCallback.onAdClick();
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdClose    isFinished()"));
                    if (isFinished()) {
                        // Close is tracked and then forwarded. Like the other gated events, it is
                        // dropped if the stage is still open when the ad closes.
                        AdEventTracker.trackClose(waterfallConfig);
                        if (null != rewardVideoCallback) {
                            rewardVideoCallback.onAdClose();
                        }
                    }
                }

                @Override
                public void onAdRenderSuccess() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdRenderSuccess    isFinished()"));
                    if (isFinished()) {
                        // Render success is tracked and forwarded from any source here; only the
                        // splash listener also compares the source with endSource.
                        AdEventTracker.trackRenderSuccess(waterfallConfig);
                        if (null != rewardVideoCallback) {
                            rewardVideoCallback.onAdRenderSuccess();
                        }
                    }
                }

                @Override
                public void onAdRenderFailure(int i, String s) {
                    // Logged with code and text before the gate, so early render failures still
                    // appear in the log.
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdRenderFailure  isFinished()"));
                    if (isFinished()) {
                        // Render failure is tracked before it is forwarded, whereas show and play
                        // failures are forwarded with no tracking event.
                        AdEventTracker.trackRenderFailure(waterfallConfig);
                        if (null != rewardVideoCallback) {
                            // Unlike show failure, render failure takes its code from AdErrorType.
                            AdError adError = new AdError(ErrorCode.CONTAINER_RENDER_ERROR.getCode(), ErrorCode.CONTAINER_RENDER_ERROR.getMessage(), String.valueOf(i), s);
                            rewardVideoCallback.onAdRenderFailure(adError);

                        }
                    }
                }

                @Override
                public void onAdPlayFailure(int i, String s) {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdPlayFailure isFinished()"));
                    if (isFinished()) {
                        if (null != rewardVideoCallback) {
                            // The caller sees PLAY_ERROR's code and message, with the SDK's own
                            // code and text carried as strings in the last two fields.
                            AdError adError = new AdError(ErrorCode.PLAY_ERROR.getCode(), ErrorCode.PLAY_ERROR.getMessage(), String.valueOf(i), s);
                            rewardVideoCallback.onAdPlayFailure(adError);
                        }
                    }
                }

                @Override
                public void onAdVideoStart() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdVideoStart    isFinished()"));
                    if (isFinished()) {
                        // Video start, skip, completion and reward are forwarded without any
                        // tracking event.
                        if (null != rewardVideoCallback) {
                            rewardVideoCallback.onAdVideoStart();
                        }
                    }
                }

                @Override
                public void onAdVideoPlaying(int i, int i1) {
                    // Progress is only logged, never forwarded, whether or not loading has
                    // finished.
                    Logger2.error(BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat=").append(baseAdSourceData.getPlatformName()).append("  onAdVideoPlaying  current=").append(i).append(" total=").append(i1).toString());
                }

                @Override
                public void onAdVideoSkip() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdVideoSkip    isFinished()"));
                    if (isFinished()) {
                        if (null != rewardVideoCallback) {
                            rewardVideoCallback.onAdVideoSkip();
                        }
                    }
                }

                @Override
                public void onAdVideoPlayComplete() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdVideoPlayComplete    isFinished()"));
                    if (isFinished()) {
                        if (null != rewardVideoCallback) {
                            // Nothing here checks that the completing source is endSource; the
                            // stage gate is the only condition.
                            rewardVideoCallback.onAdVideoPlayComplete();
                        }
                    }
                }

                @Override
                public void onAdReward() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdReward    isFinished()"));
                    // A reward that arrives before the stage finishes is logged and dropped, so
                    // the caller never sees it.
                    if (isFinished()) {
                        if (null != rewardVideoCallback) {
                            rewardVideoCallback.onAdReward();
                        }
                    }
                }

                @Override
                public void onAdBiddingFailure(int code, String message) {
                    // The finished state is logged next to the code, which shows in the log any
                    // late failure that is about to be ignored.
                    Logger2.error(BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(code).append(" desc=").append(message).append("  onAdBiddingFailure  isNotFinished=").append(isNotFinished()).toString());
                    // Bid results that arrive after the waterfall has finished are ignored, so a
                    // late source cannot change the outcome.
                    if (isNotFinished()) {
                        // The SDK's numeric code is tracked as a string.
                        AdEventTracker.trackBiddingFailure(waterfallConfig, String.valueOf(code));
                        // State 2 and the error details are set before onAdapterFinished runs its
                        // completion check, so that check sees this source's new state.
                        baseAdSourceData.setLoadSuccessState(2);
                        baseAdSourceData.setPlatformCode(code);
                        baseAdSourceData.setPlatformMsg(message);
                        // Records the source through setFailSource and may close the stage; see
                        // onAdapterFinished.
                        onAdapterFinished(baseAdSourceData);
                    }
                }

                @Override
                public void onAdBiddingSuccess(double price) {
                    // The logged price is scaled by getPriceRatio(), but the raw price is what
                    // gets stored below. Example: a bid of 2.0 with a ratio of 0.5 logs 1.0 and
                    // stores 2.0.
                    Logger2.error(SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadRewardVideo", " plat="), "  onAdBiddingSuccess isNotFinished=").append(isNotFinished()).append(" price=").append(price * baseAdSourceData.getRatio()).toString());
                    // A success that arrives when isNotFinished() is false leaves endSource and
                    // winFlag as they are, so the outcome is fixed once the stage closes.
                    if (isNotFinished()) {
                        // State 1 and the price are set before setMaxPriceAdapter, which compares
                        // prices and then checks whether any source is still loading. Unlike the
                        // failure path, success does not go through recordFinishedAdapter.
                        baseAdSourceData.setLoadSuccessState(1);
                        baseAdSourceData.setBidPrice(price);
                        // The tracked value is read back through getBidPrice() after setBidPrice,
                        // so the tracker gets what was stored.
                        AdEventTracker.trackBiddingSuccess(waterfallConfig, baseAdSourceData.getBidPrice());
                        // If another source with a higher getPrice() already holds endSource, this
                        // source stays in state 1 but is not chosen.
                        setMaxPriceAdapter(baseAdSourceData);
                    }
                }
            });
        }
    }

    /**
     * Same flow as loadRewardVideo for splash ads, loaded with this.context. adEventListener must
     * be a SplashCallback or null.
     */
    public final void loadSplash(AdEventListener adEventListener, WaterfallCallback callback) {
        this.callback = callback;
        for (int i = 0; i < sources.size(); i++) {
            final BaseAdSourceData baseAdSourceData = sources.get(i);
            // As in loadRewardVideo, a bad entry is skipped and later entries still load.
            if (baseAdSourceData == null) {
                continue;
            }
            final AdSdkAdapter sdkAdapter = baseAdSourceData.getAdapter();
            // With no adapter there is no SDK to call, so the source is closed out as state 2 and
            // the loop moves on.
            if (sdkAdapter == null) {
                baseAdSourceData.setLoadSuccessState(2);
                continue;
            }
            if (baseAdSourceData.getSourceBean() == null) {
                baseAdSourceData.setLoadSuccessState(2);
                continue;
            }
            // Captured per source as on the reward path, so tracking and logging stay tied to this
            // entry.
            final AdConfig waterfallConfig = baseAdSourceData.getAdConfig();
            final AdTrackInfo waterfallTrackInfo = baseAdSourceData.getTrackInfo();
            Logger2.error(tag + " loadSplash" + "load  plat=" + baseAdSourceData.getPlatformName() + " " + baseAdSourceData);
            // Init is not awaited here either.
            sdkAdapter.initialize(AdSdkManager.getInstance().getApplication(), waterfallTrackInfo, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String msg) {
                    Logger2.error(SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  init adapter ") + sdkAdapter.getSdkVersion() + " fail:" + msg);
                }
            });
            // Every source that passes the checks is tracked as a load before its SDK call, so
            // load counts include sources that later fail to bid.
            AdEventTracker.trackLoad(waterfallConfig);
            // Copied to a final local for the anonymous listener. Unlike the reward path there is
            // no cast, so any AdEventListener or null is accepted.
            final AdEventListener splashCallback = adEventListener;
            // Splash ads load with this.context, which need not be an Activity.
            sdkAdapter.loadSplashAd(this.context, waterfallConfig, new AdLoadListener() {
                @Override
                public void onAdShowFailure(int i, String s) {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdShowFailure isFinished()"));
                    if (isFinished()) {
                        if (null != splashCallback) {
                            // Show failures reach the splash caller with code 10025.
                            AdError adError = new AdError(10025, ErrorCode.CONTAINER_RENDER_ERROR.getMessage(), String.valueOf(i), s);
                            splashCallback.onAdShowFailure(adError);
                        }
                    }
                }

                @Override
                public void onAdExposure() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  onAdExposure   isFinished()"));
                    if (isFinished()) {
                        // Tracked with this source's own prices, which match endSource's only when
                        // the exposing source is the chosen one.
                        AdEventTracker.trackExposure(waterfallConfig, baseAdSourceData.getPrice(), baseAdSourceData.getBidPrice());
                        if (null != splashCallback) {
                            splashCallback.onAdExposure();
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  onAdClick   isFinished()"));
                    if (isFinished()) {
                        AdEventTracker.trackClick(waterfallConfig, waterfallConfig.getClickId());
                        if (null != splashCallback) {
                            splashCallback.onAdClick();
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  onAdClose   isFinished()"));
                    if (isFinished()) {
                        AdEventTracker.trackClose(waterfallConfig);
                        if (null != splashCallback) {
                            splashCallback.onAdClose();
                        }
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    // The log records whether the SDK passed a null view; a null view is still
                    // forwarded if the checks below pass.
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  onAdRenderSuccess  (null == view)=").append(view == null).append(" isFinished()"));
                    // Only here is the source compared with endSource, so a view rendered by a
                    // losing source is neither tracked nor handed to the splash caller.
                    if (isFinished() && baseAdSourceData == endSource) {
                        AdEventTracker.trackRenderSuccess(waterfallConfig);
                        if (null != splashCallback) {
                            splashCallback.onAdRenderSuccess(view);
                        }
                    }
                }

                @Override
                public void onAdRenderFailure(int i, String s) {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdRenderFailure  isFinished()"));
                    // Unlike render success, render failure is forwarded from any source once the
                    // stage has finished.
                    if (isFinished()) {
                        AdEventTracker.trackRenderFailure(waterfallConfig);
                        if (null != splashCallback) {
                            AdError adError = new AdError(ErrorCode.CONTAINER_RENDER_ERROR.getCode(), ErrorCode.CONTAINER_RENDER_ERROR.getMessage(), String.valueOf(i), s);
                            // A render failure is reported to the splash caller as a load failure.
                            splashCallback.onAdLoadFailure(adError);
                        }
                    }
                }

                @Override
                public void onAdSkip() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  onAdSkip   isFinished()"));
                    // Skip is forwarded for splash but not tracked, while the interstitial
                    // listener drops it entirely.
                    if (isFinished()) {
                        if (null != splashCallback) {
                            splashCallback.onAdSkip();
                        }
                    }
                }

                @Override
                public void onAdBiddingFailure(int code, String message) {
                    Logger2.error(BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(code).append(" desc=").append(message).append("  onAdBiddingFailure  isNotFinished=").append(isNotFinished()).toString());
                    if (isNotFinished()) {
                        AdEventTracker.trackBiddingFailure(waterfallConfig, String.valueOf(code));
                        // Same failure bookkeeping as the reward path: state 2 and the SDK's code
                        // and message are stored before the completion check.
                        baseAdSourceData.setLoadSuccessState(2);
                        baseAdSourceData.setPlatformCode(code);
                        baseAdSourceData.setPlatformMsg(message);
                        onAdapterFinished(baseAdSourceData);
                    }
                }

                @Override
                public void onAdBiddingSuccess(double price) {
                    Logger2.error(SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "loadSplash", " plat="), "  onAdBiddingSuccess isNotFinished=").append(isNotFinished()).append(" price=").append(price * baseAdSourceData.getRatio()).toString());
                    if (isNotFinished()) {
                        baseAdSourceData.setLoadSuccessState(1);
                        baseAdSourceData.setBidPrice(price);
                        AdEventTracker.trackBiddingSuccess(waterfallConfig, baseAdSourceData.getBidPrice());
                        setMaxPriceAdapter(baseAdSourceData);
                    }
                }
            });
        }
    }

    /**
     * Same flow for interstitials, loaded with this.activity rather than the context.
     * adEventListener must be an InterstitialCallback or null.
     */
    public final void loadInterstitial(AdEventListener adEventListener, WaterfallCallback callback) {
        this.callback = callback;
        for (int i = 0; i < sources.size(); i++) {
            final BaseAdSourceData baseAdSourceData = sources.get(i);
            if (baseAdSourceData == null) {
                continue;
            }
            // Same two skip checks as the other load methods, so a missing adapter or source bean
            // never reaches the SDK.
            final AdSdkAdapter sdkAdapter = baseAdSourceData.getAdapter();
            if (sdkAdapter == null) {
                baseAdSourceData.setLoadSuccessState(2);
                continue;
            }
            if (baseAdSourceData.getSourceBean() == null) {
                baseAdSourceData.setLoadSuccessState(2);
                continue;
            }
            final AdConfig waterfallConfig = baseAdSourceData.getAdConfig();
            final AdTrackInfo waterfallTrackInfo = baseAdSourceData.getTrackInfo();
            // The log prefix on this path is getInterstitialAdData, so interstitial lines appear
            // under that name rather than loadInterstitial.
            Logger2.error(tag + " getInterstitialAdData load  plat=" + baseAdSourceData.getPlatformName() + " " + baseAdSourceData);
            sdkAdapter.initialize(AdSdkManager.getInstance().getApplication(), waterfallTrackInfo, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String msg) {
                    Logger2.error(SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat="), "  init adapter ") + sdkAdapter.getSdkVersion() + " fail:" + msg);
                }
            });
            AdEventTracker.trackLoad(waterfallConfig);
            // Captured as a final local for the listener with no cast, as in loadSplash.
            final AdEventListener interstitialCallback = adEventListener;
            // Interstitials load with this.activity; the reward and splash loads above use the
            // context instead.
            sdkAdapter.loadInterstitialAd(this.activity, waterfallConfig, new AdLoadListener() {
                @Override
                public void onAdShowFailure(int i, String s) {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdShowFailure isFinished()"));
                    if (isFinished()) {
                        if (null != interstitialCallback) {
                            // Show failures reach the interstitial caller with code 10025.
                            AdError adError = new AdError(10025, ErrorCode.CONTAINER_RENDER_ERROR.getMessage(), String.valueOf(i), s);
                            interstitialCallback.onAdShowFailure(adError);
                        }
                    }
                }

                @Override
                public void onAdExposure() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat="), "  onAdExposure    isFinished()"));
                    // As on the reward path, an exposure from any source is tracked and forwarded
                    // once the stage has finished.
                    if (isFinished()) {
                        AdEventTracker.trackExposure(waterfallConfig, baseAdSourceData.getPrice(), baseAdSourceData.getBidPrice());
                        if (null != interstitialCallback) {
                            interstitialCallback.onAdExposure();
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat="), "  onAdClick    isFinished()"));
                    if (isFinished()) {
                        AdEventTracker.trackClick(waterfallConfig, waterfallConfig.getClickId());
                        if (null != interstitialCallback) {
                            interstitialCallback.onAdClick();
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat="), "  onAdClose   isFinished()"));
                    if (isFinished()) {
                        AdEventTracker.trackClose(waterfallConfig);
                        if (null != interstitialCallback) {
                            interstitialCallback.onAdClose();
                        }
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat="), "  onAdRenderSuccess  (null == view)=").append(view == null).append(" isFinished()"));
                    // There is no endSource check here: any source's render success is tracked and
                    // forwarded once the stage has finished.
                    if (isFinished()) {
                        AdEventTracker.trackRenderSuccess(waterfallConfig);
                        if (null != interstitialCallback) {
                            // The view is passed on exactly as the SDK gave it, possibly null.
                            interstitialCallback.onAdRenderSuccess(view);
                        }
                    }
                }

                @Override
                public void onAdRenderFailure(int i, String s) {
                    AppendAndLogHelper.appendAndLog(BidAdSource.this, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(i).append(" desc=").append(s).append("  onAdRenderFailure   isFinished()"));
                    if (isFinished()) {
                        AdEventTracker.trackRenderFailure(waterfallConfig);
                        if (null != interstitialCallback) {
                            AdError adError = new AdError(ErrorCode.CONTAINER_RENDER_ERROR.getCode(), ErrorCode.CONTAINER_RENDER_ERROR.getMessage(), String.valueOf(i), s);
                            // Render failure reaches the interstitial caller as a load failure
                            // here too.
                            interstitialCallback.onAdLoadFailure(adError);
                        }
                    }
                }

                // Skip events are not forwarded for interstitials.
                @Override
                public void onAdSkip() {
                }

                @Override
                public void onAdBiddingFailure(int code, String message) {
                    Logger2.error(BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat=").append(baseAdSourceData.getPlatformName()).append(" code=").append(code).append(" desc=").append(message).append("  onAdBiddingFailure  isNotFinished=").append(isNotFinished()).toString());
                    // Failures and successes after the stage closes are only logged, as in the
                    // other load methods.
                    if (isNotFinished()) {
                        AdEventTracker.trackBiddingFailure(waterfallConfig, String.valueOf(code));
                        baseAdSourceData.setLoadSuccessState(2);
                        baseAdSourceData.setPlatformCode(code);
                        baseAdSourceData.setPlatformMsg(message);
                        onAdapterFinished(baseAdSourceData);
                    }
                }

                @Override
                public void onAdBiddingSuccess(double price) {
                    Logger2.error(SourceInfoAppender.append(baseAdSourceData, BidInfoAppender.append(BidAdSource.this, new StringBuilder(), " ", "getInterstitialAdData", " plat="), "  onAdBiddingSuccess isNotFinished=").append(isNotFinished()).append(" price=").append(price * baseAdSourceData.getRatio()).toString());
                    if (isNotFinished()) {
                        baseAdSourceData.setLoadSuccessState(1);
                        baseAdSourceData.setBidPrice(price);
                        AdEventTracker.trackBiddingSuccess(waterfallConfig, baseAdSourceData.getBidPrice());
                        // All three load methods feed the same setMaxPriceAdapter and
                        // onAdapterFinished, so the completion rules are the same for every ad
                        // type.
                        setMaxPriceAdapter(baseAdSourceData);
                    }
                }
            });
        }
    }

    /**
     * Called when a source's bid fails. It records the source, and if no source is still loading,
     * closes the waterfall with both flags false.
     */
    public final void onAdapterFinished(BaseAdSourceData baseAdSourceData) {
        // setFailSource runs on every call, before the check, whether or not this failure is the
        // last result.
        setFailSource(baseAdSourceData);
        // Example: with sources A, B and C, A has succeeded and B now fails. C still reads 0, so
        // only the log line is written and the stage stays open until C reports.
        if (!hasUnfinishedAdapter()) {
            Logger2.error(tag + " checkAdapterIsFinished  currentProxy loadFinishedAdapter=true isTimeOut=" + isTimedOut());
            // Both flags are false here, even when an earlier success has already set endSource.
            checkLoadResultCallback(false, false);
        } else {
            // Logged while other sources are still loading; the stage then waits for their
            // results.
            Logger2.error(tag + " checkAdapterIsFinished  currentProxy loadFinishedAdapter=false");
        }
    }

    /**
     * Synchronized on this instance. Returns true at the first source whose state is 0; null
     * entries are skipped. When none is loading, including for an empty or null list, it calls
     * setLoadAllFinished before returning false, and it repeats that on every call that finds all
     * sources done.
     */
    public final synchronized boolean hasUnfinishedAdapter() {
        Logger2.error(tag + " isNotFinishedAdapter  currentProxy");
        if (null != this.sources) {
            Logger2.error(tag + " isNotFinishedAdapter  sources.size()=" + this.sources.size());
            if (this.sources.size() > 0) {
                // States 1 and 2, like any value other than 0, count as done, and the scan stops
                // at the first 0.
                for (int i = 0; i < this.sources.size(); i++) {
                    BaseAdSourceData baseAdSourceData = this.sources.get(i);
                    if (null != baseAdSourceData) {
                        // One log line per non-null source is written on every call, and this
                        // method runs after every accepted bid result.
                        Logger2.error(SourceInfoAppender.append(baseAdSourceData, new StringBuilder().append(tag).append(" isNotFinishedAdapter  baseAdSourceData="), " getLoadSuccessState()=").append(baseAdSourceData.getLoadSuccessState()).toString());

                        // 0: still loading
                        if (baseAdSourceData.getLoadSuccessState() == 0) {
                            // Returning at the first 0 also skips the setLoadAllFinished call
                            // below.
                            return true;
                        }
                    }
                }
            }
        }

        Logger2.error(tag + " isNotFinishedAdapter  setLoadAllFinished true");
        setLoadAllFinished();
        return false;
    }

    /**
     * Keeps the highest bid. The first success becomes the winner with winFlag true, and any later
     * success sets winFlag false whether or not it takes over. Only a strictly higher price
     * replaces the winner, so on a tie the earlier source stays. Example: bids of 3.0, then 3.0,
     * then 4.0 leave the 4.0 source chosen with winFlag false, while a single bid of 3.0 leaves
     * winFlag true.
     */
    public final void setMaxPriceAdapter(BaseAdSourceData baseAdSourceData) {
        // A null source changes nothing and skips the completion check.
        if (null == baseAdSourceData) {
            return;
        }
        Logger2.error(tag + " setMaxPriceAdAdapter " + "(null == endSource)=" + (null == endSource));
        // The first success is chosen whatever its price, since there is nothing to compare it
        // with yet.
        if (null == endSource) {
            // A true winFlag marks a winner with no competing success so far.
            endSource = baseAdSourceData;
            winFlag = true;
        } else {
            Logger2.error(tag + " setMaxPriceAdAdapter " + "currentProxy.getPrice()=" + baseAdSourceData.getPrice() + " endSource.getPrice()=" + endSource.getPrice());
            // Sources are ranked by getPrice(), not by the raw bid that the listener stored
            // through setBidPrice.
            if (baseAdSourceData.getPrice() > endSource.getPrice()) {

                Logger2.error(tag + " setMaxPriceAdAdapter exchange currentProxy.getPrice()=" + baseAdSourceData.getPrice() + " endSource.getPrice()=" + endSource.getPrice());
                // The replaced source keeps state 1. From then on the splash listener ignores its
                // render success, since that check compares the source with endSource.
                endSource = baseAdSourceData;

            }
            winFlag = false;
        }
        // The completion check runs after every success. The second argument is true on this path,
        // while onAdapterFinished passes false.
        if (!hasUnfinishedAdapter()) {
            Logger2.error(tag + " checkAdapterIsFinished " + "!isNotFinishedAdapter=true");
            Logger2.error(tag + " checkAdapterIsFinished " + "!isNotFinishedAdapter=true  = isTimeOut=" + isTimedOut());
            // Example with sources A and B: if B fails first and A then succeeds, the closing call
            // comes from here with (false, true). If A succeeds first and B fails later, it comes
            // from onAdapterFinished with (false, false), even though endSource is A.
            checkLoadResultCallback(false, true);
        } else {
            Logger2.error(tag + " checkAdapterIsFinished " + "!isNotFinishedAdapter=false");
        }

    }

}
