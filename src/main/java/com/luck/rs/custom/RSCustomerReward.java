/*
 * Adapts an external reward video controller to the WindMill custom reward adapter, so the
 * mediation layer can load it, bid on it, show it and destroy it. loadAd reads the placement,
 * builds a fixed AdConfig, creates a fresh AdController and attaches a listener. The listener
 * turns each controller event into the matching adapter call: load success with a bid price, load
 * or render failure, play error, show, click, close, skip, completion and reward. loadAd, the
 * listener, presentAd and isReady share adLoaded, adRendered and showPending. A show request that
 * arrives before rendering is kept in showActivity and replayed from onAdRenderSuccess.
 */
package com.luck.rs.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

import com.ads.sdk.open.api.model.AdConfig;
import com.ads.sdk.open.api.model.AdError;
import app.ads.manager.controller.AdController;
import app.ads.manager.controller.AdListener;

public class RSCustomerReward extends WMCustomRewardAdapter {

    public AdController rewardAd;
    public final String logTag = getClass().getSimpleName();
    public String statusText = "";
    /**
     * Only onAdLoadSuccess sets this, after the bid price is reported, and isReady reads it
     * alongside the controller reference.
     */
    public boolean adLoaded = false;
    /**
     * presentAd uses this to decide whether to show at once or defer until rendering.
     */
    public boolean adRendered = false;
    /**
     * This marks that presentAd came before rendering; onAdRenderSuccess reads it together with
     * showActivity.
     */
    public boolean showPending = false;
    /** The Activity given to a showAd that waits for rendering. */
    public Activity showActivity;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // The cast means a non-String placementId throws ClassCastException, and a null
            // serverExtra throws NullPointerException. Both land in the Throwable catch at the end
            // and are reported with the adapter load code, not 80000.
            String slotId = (String) serverExtra.get("placementId");
            Log.d(logTag,"loadAd:"+slotId);
            Log.i(logTag,"onAd loadCustomNetworkAd");

            //Custom starting the corresponding platform SDK to display.
            if (TextUtils.isEmpty(slotId)) {
                // Both null and "" count as empty, so either fails the load with code 80000 and
                // creates no controller. Fields from a previous load are left as they were,
                // because this return comes before the reset.
                callLoadFail(new WMAdapterError(80000, "SlotId is empty!"));
                return;
            }
            // Size, timeout and orientation are the same for every load; only the slot id comes
            // from the server extras.
            AdConfig adConfig = new AdConfig.Builder()
                    .setSlotId(slotId)
                    .setAdSize(1080.0F, 1920.0F)
                    .setTimeout(5.0F)
                    .setOrientation(2)
                    .build();
            // This replaces any earlier controller, so isReady, showAd and destroyAd only ever act
            // on the latest one, whose load and render are still to come.
            adLoaded = false;
            adRendered = false;
            showPending = false;
            rewardAd =new AdController(activity,adConfig);//activity, adConfig
            // 设置监听
            rewardAd.setListener(new AdListener() {

                @Override
                public void onAdLoadSuccess(double price) {
                    Log.e(logTag, " onAdLoadSuccess: price=" + price);
                    Log.i(logTag,"onAdLoaded");
                    // If callLoadBiddingSuccess throws, the exception is only logged. In that case
                    // adLoaded stays false and callLoadSuccess never runs, so isReady keeps
                    // returning false for this load.
                    try{
                        // The win notice (show()) waits for notifyBiddingResult. The price goes out
                        // as its decimal string, so 12.5 becomes "12.5".
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                        adLoaded = true;
                        callLoadSuccess();
                    }catch (Exception e){
                        Log.i(logTag,"onAdLoaded"+e.getMessage().toString());
                    }

                }
                @Override
                public void onAdLoadFailure(AdError error) {
                    try{
                        Log.i(logTag,"onAdLoadFailure"+error.code+error.getMessage());
                        // The SDK's string code is parsed to an int, so "40001" becomes 40001. A
                        // non-numeric code such as "abc", or a null error, throws inside the try,
                        // and the load fails with -1 instead.
                        callLoadFail(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callLoadFail(new WMAdapterError(-1,"onAdFailedToLoad"));
                    }

                }

                @Override
                public void onAdShowFailure(AdError error) {
                    try{
                        Log.i(logTag,"onAdShowFailure"+error.code+error.getMessage());
                        // Show and play failures are reported as play errors; a render failure
                        // goes through the load-failure callback, the same as onAdLoadFailure.
                        callVideoAdPlayError(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callVideoAdPlayError(new WMAdapterError(-1,"onAdFailedToLoad"));
                    }

                }

                @Override
                public void onAdPlayFailure(AdError error) {
                    try{
                        Log.i(logTag,"onAdPlayFailure"+error.code+error.getMessage());
                        // Play failures use the same parsing and -1 fallback as the load path, but
                        // are reported as a play error.
                        callVideoAdPlayError(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callVideoAdPlayError(new WMAdapterError(-1,"onAdFailedToLoad"));
                    }

                }

                @Override
                public void onAdRenderFailure(AdError error) {
                    try{
                        Log.i(logTag,"onAdRenderFailure"+error.code+error.getMessage());
                        callLoadFail(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callLoadFail(new WMAdapterError(-1,"onAdFailedToLoad"));
                    }
                }

                @Override
                public void onAdExposure() {
                    Log.i(logTag,"onAdShown");
                    callVideoAdShow();
                }

                @Override
                public void onAdClick() {
                    Log.i(logTag,"onAdClicked");
                    callVideoAdClick();
                }

                @Override
                public void onAdClose() {
                    Log.i(logTag,"onAdClosed");
                    callVideoAdClosed();
                }

                @Override
                public void onAdVideoSkip() {
                    Log.i(logTag," onAdVideoSkip:");
                    callVideoAdSkipped();
                }

                @Override
                public void onVideoStart() {
                    // Video start is only logged; nothing is forwarded to the mediation layer.
                    Log.i(logTag," onVideoStart:");
                }

                /**
                 * 播放完成之后调用
                 */
                @Override
                public void onVideoCompleted() {
                    Log.i(logTag,"onRewardVideoAdComplete");
                    callVideoAdPlayComplete();

                }

                @Override
                public void onRewarded() {
                    // The reward is reported as granted on every onRewarded call, with no check of
                    // whether playback completed.
                    callVideoAdReward(true);
                    Log.i(logTag,"onRewarded");
                }

                @Override
                public void onAdRenderSuccess() {
                    Log.i(logTag,"onAdRenderSuccess");
                    adRendered = true;
                    // This completes a showAd call that arrived before rendering finished, in the
                    // Activity given to showAd.
                    if (showPending && rewardAd != null) {
                        rewardAd.showFromActivity(showActivity);
                    }
                }
            });
            // load() runs only after the flags are reset and the listener is attached, so every
            // callback sees this load's state.
            rewardAd.load();
        } catch (Throwable e) {
            // Anything thrown while building the config, the controller or the listener, or thrown
            // by load() itself, fails the load with the adapter's generic load code.
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage());
            callLoadFail(error);
        }
    }

    @Override
    public void notifyBiddingResult(boolean win, String winnerPlatform) {
        Log.d(logTag,"notifyBiddingResult:"+win+":"+winnerPlatform);
        // A lost auction (win false) does nothing here, and before any load the null check makes
        // this a no-op.
        if (rewardAd != null && win){
            rewardAd.show();
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> customMap, Map<String,Object> serverExtra) {
        // customMap and serverExtra are ignored; only the Activity is passed on.
        presentAd(activity);

    }

    /**
     * 展示激励视频广告
     */
    public final void presentAd(Activity activity) {
        try {
            // There are three outcomes. With no controller, a play error is reported. A rendered
            // ad shows at once in this Activity. A loaded but unrendered ad is parked until
            // onAdRenderSuccess.
            if (rewardAd != null) {
                if (adRendered) {
                    rewardAd.showFromActivity(activity);
                } else {
                    // A second call before rendering replaces the stored Activity, so the render
                    // callback uses only the latest one.
                    showActivity = activity;
                    showPending = true;
                }
            } else {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！");
                callVideoAdPlayError(error);
            }
        } catch (Throwable e) {
            // Any exception thrown while showing or parking is reported as a play error with the
            // adapter play code, instead of propagating to the caller.
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch TT presentVideoAd error " + e.getMessage());
            callVideoAdPlayError(error);
        }

    }

    @Override
    public boolean isReady() {
        // Readiness needs only a successful load, not rendering, so a true result can still lead
        // presentAd to defer the show.
        return rewardAd != null && adLoaded;
    }

    @Override
    public void destroyAd() {
        if (rewardAd != null) {
            // Only the controller is destroyed; the reference and flags stay until the next loadAd
            // replaces or resets them.
            rewardAd.destroy();
        }
    }

}
