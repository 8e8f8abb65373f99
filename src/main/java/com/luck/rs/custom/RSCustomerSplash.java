/*
 * Adapts an external SplashAd to the WindMill custom splash adapter, following the same flow as
 * the reward adapter but showing into a ViewGroup container instead of an Activity. loadAd checks
 * the placement, builds a fixed AdConfig, creates a new SplashAd and attaches a listener. The
 * listener forwards load, load-failure, show-failure, exposure, click and close events to the
 * adapter's splash callbacks. The adLoaded, adRendered and showPending flags are shared by loadAd,
 * the listener, showAd and isReady. A showAd that arrives before rendering stores its container in
 * showContainer, and onAdRenderSuccess shows into it.
 */
package com.luck.rs.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

import com.ads.sdk.open.api.model.AdConfig;
import com.ads.sdk.open.api.model.AdError;
import com.ads.sdk.open.api.splash.SplashAd;
import com.ads.sdk.open.api.splash.SplashAdListener;

public class RSCustomerSplash extends WMCustomSplashAdapter {

    public SplashAd splashAd;
    public final String logTag = getClass().getSimpleName();
    public String statusText = "";
    public boolean adLoaded = false;
    public boolean adRendered = false;
    public boolean showPending = false;
    /** The container given to a showAd that waits for rendering. */
    public ViewGroup showContainer;

    @Override
    public void loadAd(Activity activity,final ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // A non-String placementId or a null serverExtra throws here and is reported through
            // the Throwable catch as an adapter load error.
            String slotId = (String) serverExtra.get("placementId");
            Log.d(logTag,"loadAd:"+slotId);
            Log.i(logTag,"onAd loadCustomNetworkAd");

            //Custom starting the corresponding platform SDK to display.
            if (TextUtils.isEmpty(slotId)) {
                // Null or "" fails with 80000 before any reset, so a previous load's SplashAd and
                // flags are left untouched.
                callLoadFail(new WMAdapterError(80000, "SlotId is empty!"));
                return;
            }
            AdConfig adConfig = new AdConfig.Builder()
                    .setSlotId(slotId)
                    .setAdSize(1080.0F, 1920.0F)
                    .setTimeout(5.0F)
                    .setOrientation(2)
                    .build();
            // The flags are reset before the new SplashAd replaces any earlier one, so a previous
            // load cannot mark this ad as loaded or rendered.
            adLoaded = false;
            adRendered = false;
            showPending = false;
            splashAd =new SplashAd(activity,adConfig);//activity, adConfig

            splashAd.setListener(new SplashAdListener() {
                @Override
                public void onAdLoaded(double price) {
                    Log.i(logTag,"onAdLoaded");
                    // The win notice (show()) waits for notifyBiddingResult. This callback has no
                    // try block of its own.
                    adLoaded = true;
                    // Unlike the reward adapter, adLoaded is set before the price is reported, so
                    // isReady is true even if callLoadBiddingSuccess throws.
                    callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                    callLoadSuccess();
                }
                @Override
                public void onAdLoadFailed(AdError error) {
                    try{
                        Log.i(logTag,"onAdLoadFailure"+error.code+error.getMessage());
                        // Both load-failure callbacks, onAdLoadFailed and onAdLoadFailure, handle
                        // the code the same way: "40001" becomes 40001, and a non-numeric code or
                        // a null error falls back to -1.
                        callLoadFail(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callLoadFail(new WMAdapterError(-1,"onAdFailedToLoad"));
                    }

                }

                @Override
                public void onAdShowFailure(AdError error) {
                    try{
                        Log.i(logTag,"onAdShowFailure"+error.code+error.getMessage());
                        // Show failures go to the splash show-error callback, with the same -1
                        // fallback when the code cannot be parsed.
                        callSplashAdShowError(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callSplashAdShowError(new WMAdapterError(-1,"onAdShowFailure"));
                    }

                }

                @Override
                public void onAdLoadFailure(AdError error) {
                    try{
                        Log.i(logTag,"onAdLoadFailure"+error.code+error.getMessage());
                        callLoadFail(new WMAdapterError(Integer.parseInt(error.code),error.getMessage()));
                    }catch (Exception e){
                        callLoadFail(new WMAdapterError(-1,"onAdFailedToLoad"));
                    }

                }

                @Override
                public void onAdExposure() {
                    Log.i(logTag,"onAdShown");
                    callSplashAdShow();
                }

                @Override
                public void onAdClick() {
                    Log.i(logTag,"onAdClicked");
                    callSplashAdClick();
                }

                @Override
                public void onAdClose() {
                    Log.i(logTag,"onAdClosed");
                    callSplashAdClosed();
                }

                @Override
                public void onAdSkip() {
                    // A skip is only logged; closing is reported separately through onAdClose.
                    Log.i(logTag," onAdSkip:");
                }

                @Override
                public void onAdRenderSuccess() {
                    adRendered = true;
                    Log.i(logTag," onAdRenderSuccess:");
                    // This completes a deferred showAd in the container passed to showAd.
                    if (showPending && splashAd != null) {
                        splashAd.showFromView(showContainer);
                    }
                }
            });
            // load() runs after the listener is attached, so no event from this ad is missed.
            splashAd.load();
        } catch (Throwable e) {
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage());
            callLoadFail(error);
        }
    }

    @Override
    public void notifyBiddingResult(boolean win, String winnerPlatform) {
        Log.d(logTag,"notifyBiddingResult:"+win+":"+winnerPlatform);
        // A lost auction, or no SplashAd yet, leaves the ad unnotified.
        if (splashAd != null && win){
            splashAd.show();
        }
    }

    @Override
    public void showAd(Activity activity, final ViewGroup container, Map<String,Object> serverExtra) {
        try {
            // A rendered ad shows at once in the given container. Otherwise the container is
            // stored, replacing any earlier pending one, and shown once rendering succeeds.
            if (splashAd != null) {
                if (adRendered) {
                    splashAd.showFromView(container);
                } else {
                    showContainer = container;
                    showPending = true;
                }
            } else {
                // This branch runs when no load has yet created a SplashAd, for example when the
                // first load had an empty slot id.
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！");
                callSplashAdShowError(error);
            }
        } catch (Throwable e) {
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch TT presentVideoAd error " + e.getMessage());
            callSplashAdShowError(error);
        }
    }

    @Override
    public boolean isReady() {
        // A true result needs only a finished load, so showAd may still defer until rendering.
        return splashAd != null && adLoaded;
    }

    @Override
    public void destroyAd() {
        if (splashAd != null) {
            // Only the SplashAd is destroyed; its reference and the flags stay until the next
            // loadAd.
            splashAd.destroy();
        }
    }

}
