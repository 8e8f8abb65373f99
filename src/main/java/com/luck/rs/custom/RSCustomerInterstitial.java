/*
 * Bridges an interstitial ad SDK to the WindMill custom adapter contract. loadAd builds an
 * InterstitialAd for the placement taken from localExtra and installs a listener that turns each
 * SDK callback into the matching WindMill call: load failures, a bid price plus load success,
 * clicks, closes, exposures and play errors. Three flags, shared by the listener and the show
 * path, track load, render and a deferred show, because WindMill may ask to show once the ad is
 * loaded but before it has rendered. destroyAd releases the current ad.
 */
package com.luck.rs.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

import ad.load.callback.core.api.interstitial.InterstitialAdListener;
import ad.load.callback.core.api.interstitial.InterstitialAd;
import com.ads.sdk.open.api.model.AdConfig;
import com.ads.sdk.open.api.model.AdError;

/**
 * 插屏
 */
public class RSCustomerInterstitial extends WMCustomInterstitialAdapter {

    public final String TAG = getClass().getSimpleName();
    public String placeholder = "";

    public InterstitialAd ad;
    public Boolean adRendered = false;//渲染成功回调
    public Boolean adLoaded = false;
    /**
     * Set when a show was asked for before rendering; onAdRenderSuccess then shows the ad itself.
     */
    public boolean showPending = false;

    @Override
    public void notifyBiddingResult(boolean isWinner, String price) {
        Log.d(TAG, "notifyBiddingResult:" + isWinner + ":" + price);
        // Only a win is forwarded to the SDK; a loss is just logged.
        if (ad != null && isWinner) {
            ad.sendWinNotice();
        }
    }

    @Override
    public boolean isReady() {
        // Readiness depends on loading only, not rendering, so showAd may arrive before the ad has
        // rendered.
        return ad != null && adLoaded;
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> info, Map<String, Object> localExtra) {
        try {
            String placementId = (String) localExtra.get("placementId");
            Log.d(TAG, "loadAd:" + placementId);
            Log.i(TAG, "onAd loadCustomNetworkAd");
            // A missing or empty placement id fails the load at once with code 80000, before any
            // SDK object is made.
            if (TextUtils.isEmpty(placementId)) {
                callLoadFail(new WMAdapterError(80000, "SlotId is empty!"));
                return;
            }
            AdConfig adConfig = new AdConfig.Builder()
                    .placementId(placementId)
                    .size(300.0F, 400.0F)
                    .timeout(5.0F)
                    .retryCount(4)
                    .build();
            // Flags are reset before the new ad is created so a pending show or render state from
            // an earlier ad cannot trigger a show of this one.
            adLoaded = false;
            adRendered = false;
            showPending = false;
            ad = new InterstitialAd(activity, adConfig);
            ad.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoadFailed(AdError adError) {
                    try {
                        Log.i(TAG, "onAdFailedToLoad" + adError.code + adError.getMessage());
                        // The SDK code is a string; a numeric one such as "40001" is passed on as
                        // 40001, while a non-numeric one makes parseInt throw and the catch
                        // reports -1 instead.
                        callLoadFail(new WMAdapterError(Integer.parseInt(adError.code), adError.getMessage()));
                    } catch (Exception e) {
                        callLoadFail(new WMAdapterError(-1, "onAdFailedToLoad"));
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    // A show failure, reported as a play error; a non-numeric code falls back to -1.
                    try {
                        Log.i(TAG, "onAdFailedToLoad" + adError.code + adError.getMessage());
                        callVideoAdPlayError(new WMAdapterError(Integer.parseInt(adError.code), adError.getMessage()));
                    } catch (Exception e) {
                        callVideoAdPlayError(new WMAdapterError(-1, "onAdFailedToLoad"));
                    }
                }

                @Override
                public void onAdLoaded(double price) {
                    Log.i(TAG, "onAdLoaded");
                    try {
                        adLoaded = true;
                        // The win notice waits for notifyBiddingResult. The bid price is reported
                        // before the plain load success. The price is passed as its decimal
                        // string, so 1.5 becomes "1.5".
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                        callLoadSuccess();
                    } catch (Exception e) {
                        Log.i(TAG, "onAdLoaded" + e.getMessage().toString());
                    }
                }

                @Override
                public void onAdRenderSuccess() {
                    Log.i(TAG, " onAdRenderSuccess:");
                    // 广告渲染成功，可以展示
                    adRendered = true;
                    // Completes a show that presentAd deferred because rendering had not yet
                    // finished.
                    if (showPending && ad != null) {
                        ad.show();
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "onAdClicked");
                    //表示广告被点击
                    callVideoAdClick();
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG, "onAdClosed");
                    //表示广告被关闭
                    callVideoAdClosed();
                }

                @Override
                public void onAdExposure() {
                    Log.i(TAG, "onAdShown");
                    //广告展示
                    callVideoAdShow();
                }

                @Override
                public void onAdFailed(AdError adError) {
                    try {
                        Log.i(TAG, "onAdFailedToLoad" + adError.code + adError.getMessage());
                        // Reported as a load failure, with the same code parsing and -1 fallback
                        // as onAdLoadFailed.
                        callLoadFail(new WMAdapterError(Integer.parseInt(adError.code), adError.getMessage()));
                    } catch (Exception e) {
                        callLoadFail(new WMAdapterError(-1, "onAdFailedToLoad"));
                    }
                }

            });
            // The outcome arrives only through the listener above; nothing is returned here.
            ad.load();
        } catch (Throwable e) {
            // Any exception while building or loading the ad is turned into a load failure with
            // the adapter load error code.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> reserve, Map<String, Object> localExtra) {
        presentAd(activity);
    }

    public final void presentAd(final Activity activity) {
        Log.i(TAG, "showInterstitial");
        try {
            if (ad != null) {
                // Showing before rendering completes is not attempted; the request is recorded and
                // carried out by onAdRenderSuccess.
                if (adRendered) {
                    ad.show();
                    Log.i(TAG, "showInterstitial1");
                } else {
                    // show once rendering has finished
                    showPending = true;
                    Log.i(TAG, "showInterstitial2");
                }
            } else {
                Log.i(TAG, "showInterstitial3");
                // With no ad object, as when loadAd failed before creating one or was never
                // called, the show is reported as a play error.
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
        } catch (Throwable e) {
            Log.i(TAG, "showInterstitial4");
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch TT presentVideoAd error " + e.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
