/*
 * Holds the shared state of one ad load across its sources: the list of per-source data, the
 * winning source, the last failing source, and two volatile flags for all-loaded and timed-out.
 * These two flags alone define loading, finished and not-finished, which the event forwarder uses
 * to gate its callbacks. checkLoadResultCallback turns this state into one WaterfallCallback
 * report per call, on either a timeout path or a load-finished path. Each path sends nothing once
 * the other path's flag is set. release frees every held source and empties the list.
 */
package ad.load.callback;

import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.mediation.sdk.base.load.error.AdError;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * 广告基类
 */
public abstract class BaseAdSource implements AdLifecycle {
    public  Activity activity;
    public  Context context;


    /**
     * 成功加载的广告
     */
    public BaseAdSourceData endSource = null;

    /**
     * 最后失败的
     */
    public BaseAdSourceData failSource = null;

    public boolean flag = false;

    /** Whether the chosen source was the first to bid (sent with its win notice). */
    public boolean winFlag = false;

    /**
     * 广告数据
     */
    public volatile ArrayList<BaseAdSourceData> sources;
    /**
     * 是否广告都已经加载完成回调了，（此标志不考虑是否超时）
     */
    public volatile boolean loadAllFinished = false;
    /**
     * 是否超时
     */
    public volatile boolean timedOut = false;

    /**
     * May be null; checkLoadResultCallback then reports nothing.
     */
    public WaterfallCallback callback;

    public BaseAdSource(Context context, Activity activity, ArrayList<BaseAdSourceData> sources) {
        this.context = context;
        this.activity = activity;
        this.sources = sources;
    }

    /**
     * Releases the winner, the last failure and each non-null listed source, then clears the list.
     * BaseAdSourceData.release nulls what it frees, so an object held in more than one of these
     * places releases its adapter only once.
     */
    public void release() {

        if (endSource != null) {
            endSource.release();
            endSource = null;
        }
        if (failSource != null) {
            failSource.release();
            failSource = null;
        }
        // A null list counts as empty and is left null.
        int length = sources != null ? sources.size() : 0;
        if (length > 0) {
            for (int i = 0; i < sources.size(); i++) {
                BaseAdSourceData baseAdSourceData = sources.get(i);
                if (baseAdSourceData != null) {
                    baseAdSourceData.release();
                }
            }
            sources.clear();
        }

    }

    /**
     * 只设置加载全部结束标志
     */
    public final void setLoadAllFinished() {
        Logger2.error("EvvitraBaseAdSource setLoadAllFinished=" + true);
        // Only sets the flag; no result callback is sent from here.
        loadAllFinished = true;
    }

    public final void setFailSource(BaseAdSourceData failSource) {
        this.failSource = failSource;
    }

    public final boolean isLoading() {

        // Loading means neither flag is set; either flag ends it, and this class never clears
        // either one.
        return !loadAllFinished && !timedOut;
    }

    public final BaseAdSourceData getEndSource() {
        return endSource;
    }

    public final boolean isLoadAllFinished() {
        return loadAllFinished;
    }

    public final BaseAdSourceData getFailSource() {
        return failSource;
    }

    public final void setTimeOut() {
        // The flag is set before the check, so any later load-finished check returns early and
        // only the timeout result goes out.
        this.timedOut = true;
        Logger2.error("EvvitraBaseAdSource setTimeOut");
        checkLoadResultCallback(true, false);
    }

    /**
     * Synchronized so that timeout and load-finished checks from different threads run one at a
     * time. isLoadFinishSuccess is only logged and does not affect which callback is chosen.
     */
    public final synchronized void checkLoadResultCallback(boolean isTimeOutCheck, boolean isLoadFinishSuccess) {
        Logger2.error("EvvitraBaseAdSource checkLoadResultCallback " + " isTimeOutCheck=" + isTimeOutCheck + " isLoadAllFinished()=" + loadAllFinished
                + "  isLoadFinishSuccess=" + isLoadFinishSuccess + " isTimeOut()=" + timedOut
                + " endBaseAdSourceData=" + (endSource == null) + " failBaseAdSourceData=" + failSource);

        //超时检测：只在尚未全部加载结束时回调
        if (isTimeOutCheck) {

            // Once every source has reported, the timeout path sends nothing.
            if (loadAllFinished) {
                return;
            }
            // A successful source takes precedence over any failure. A recorded failure's platform
            // code and message take precedence over the generic NO_SOURCE error with empty
            // details.
            if (endSource != null) {
                if (callback != null) {
                    callback.onTimeoutSuccess(endSource.getPrice());
                }
            } else if (failSource != null) {
                if (callback == null) return;
                callback.onTimeoutFailure(new AdError(ErrorCode.SOURCE_FAILED.getCode(), ErrorCode.SOURCE_FAILED.getMessage(),
                        failSource.getPlatformCode() + "",
                        failSource.getPlatformMsg()));
            } else {
                if (callback == null) return;
                callback.onTimeoutFailure(new AdError(ErrorCode.NO_SOURCE.getCode(), ErrorCode.NO_SOURCE.getMessage(), "",
                        ""));
            }
        } else {
            // After a timeout, a late load-finished check sends nothing.
            if (timedOut) {//已经超时了
                return;
            }
            if (endSource != null) {
                if (callback != null) {//加载结束后，成功
                    callback.onLoadSuccess(endSource.getPrice());
                }
            } else if (failSource != null) {
                if (callback == null) return;
                callback.onLoadFailure(new AdError(ErrorCode.SOURCE_FAILED.getCode(), ErrorCode.SOURCE_FAILED.getMessage()
                        , failSource.getPlatformCode() + "",
                        failSource.getPlatformMsg()));
            } else {
                // With neither a winner nor a failure, this path reports SOURCE_FAILED with empty
                // details, where the timeout path uses NO_SOURCE.
                if (callback == null) return;
                callback.onLoadFailure(new AdError(ErrorCode.SOURCE_FAILED.getCode(), ErrorCode.SOURCE_FAILED.getMessage()
                        , "",
                        ""));
            }
        }
    }

    public final boolean isTimedOut() {
        return timedOut;
    }

    public final boolean isFinished() {
        return !isLoading();
    }

    public final boolean isNotFinished() {
        return isLoading();
    }

    /**
     * Nothing to wait for: both sources report through their WaterfallCallback on the main thread,
     * so when the loader compares them their loads are over.
     */
    public final void awaitResult() {
    }

    public final BaseAdSourceData getResultAdapter() {
        return endSource;
    }

    public final BaseAdSourceData getResultFailAdapter() {
        return failSource;
    }

    /**
     * Same as setTimeOut, so it also sends the timeout report.
     */
    public final void timeOut() {
        setTimeOut();
    }

    /** Releases the source. */
    public void destroy() {
        release();
    }
}
