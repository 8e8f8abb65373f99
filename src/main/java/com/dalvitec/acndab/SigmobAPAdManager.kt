/*
 * Implements the APAdManagerLister contract with the WindMill SDK, giving readiness checks and
 * loads for interstitial, native, reward video and splash ads, each keyed by a placement id.
 * Loaded interstitial, reward and native ads are stored in AdInterstitialFaction, AdRewardFaction
 * and AdBannerFaction, and the matching readiness checks ask those same objects. Each load method
 * either reports success at once when the SDK object is already ready, or starts a load and
 * reports later from the SDK callback through the JPResultCallBack. The class holds no fields of
 * its own, and splash ads are never stored, so the splash readiness check builds a new SDK object
 * each time.
 */
package com.dalvitec.acndab

import android.app.Activity
import android.util.Log
import com.dalvitec.acndab.ads.cache.AdBannerFaction
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.cache.AdRewardFaction
import com.dalvitec.acndab.ads.listener.JPInterstitialListener
import com.dalvitec.acndab.ads.listener.JPNativeListener
import com.dalvitec.acndab.ads.listener.JPRewardVideoListener
import com.dalvitec.acndab.ads.listener.JPSplashAdListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.google.auto.service.AutoService
import com.seldemex.luck.ext.APAdManagerLister
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.utils.SizeUtil
import com.solrato.base.JPSky
import com.solrato.base.mode.LuckTypeId
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdRequest
import adlib.core.common.util.DensityUtil

/**
 * Registered with AutoService, so a ServiceLoader lookup of APAdManagerLister can find this class
 * without a direct reference to it.
 */
@AutoService(APAdManagerLister::class)
class SigmobAPAdManager : APAdManagerLister {

    override fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean {
        id?.let {
            return AdInterstitialFaction.isReady(it)
        }
        return false
    }

    /**
     * 是否有原生广告
     */
    override fun isAdReadyForNative(id: String?, context: Activity): Boolean {
        // The native ad that JPNative or loadNative loaded is kept in AdBannerFaction under id.
        val windMillNative = id?.let { AdBannerFaction.getCache(it) } ?: return false
        // Ready only when the cached ad holds at least one native data item; a cached ad whose
        // list is null or empty counts as not ready.
        return windMillNative.nativeADDataList != null && windMillNative.nativeADDataList.size > 0
    }

    override fun isAdReadyForReward(id: String?, context: Activity): Boolean {
        id?.let {
            return AdRewardFaction.isReady(it)
        }
        return false
    }

    /**
     * Nothing is looked up in a cache here: each call builds a new request and a WMSplashAd with
     * no listener for id, and returns the SDK's isReady for that placement without starting a
     * load.
     */
    override fun isAdReadyForSplash(id: String?, context: Activity): Boolean {
        val exp = HashMap<String, Any>()
        exp["user_id"] = JPSky.getUserId()
        // The width is the screen width less 20dp in pixels, so at density 3 a 1080px-wide screen
        // gives 1080 - 60 = 1020.
        exp["ad_key_width"] = SizeUtil.getScreenWidth(context) - DensityUtil.dpToPx(20f)
        exp["ad_key_height"] = 0
        val request = WMSplashAdRequest(id, JPSky.getUserId(), exp)

        request.disableAutoHideAd = true
        val windMillSplash = WMSplashAd(
            context,
            request,
            null
        )
        return windMillSplash.isReady
    }

    override fun loadInterstitial(context: Activity, key: String?, listener: JPResultCallBack?) {
        // A null key is reported as a load failure with code "-1" and an empty id, and no SDK
        // object is created.
        if (key == null) {
            listener?.onAdLoadFail(
                "",
                JPAdInfoFactory.createFail("", null, "广告ID为空", "-1")
            )
            return
        }
        val ad = AdInterstitialFaction.getAd(key, context)
        ad.interstitialAdListener = object : JPInterstitialListener(null, "$key", LuckTypeId.INSERT.typeId, 0, context.javaClass) {
            override fun onInterstitialAdLoadSuccess(id: String?) {
                super.onInterstitialAdLoadSuccess(id)
                // The ad is stored under the caller's key before onAdLoadSuccess runs, so the
                // cache already holds it when the caller hears of the load.
                AdInterstitialFaction.add(key, ad)
                listener?.onAdLoadSuccess(id)
                // Detached after the first success, so later events on the same ad object no
                // longer reach this caller.
                ad.interstitialAdListener = null
            }
        }
        if (!ad.isReady) {
            ad.loadAd()
        } else {
            // Already loaded: success is reported right away and the ad is cached again under key.
            listener?.onAdLoadSuccess(key)
            AdInterstitialFaction.add(key, ad)
        }
    }

    override fun loadNative(context: Activity, key: String?, listener: JPResultCallBack?) {
        val exp = HashMap<String, Any>()
        exp["ad_key_width"] = SizeUtil.getScreenWidth(context) - DensityUtil.dpToPx(20f)
        exp["ad_key_height"] = 0
        exp["user_id"] = JPSky.getUserId()

        val request = WMNativeAdRequest(key, JPSky.getUserId(), 3, exp)
        //​信息流的request
        val wnAd = WMNativeAd(context, request)
        val nativeAdData: List<WMNativeAdData> = wnAd.nativeADDataList
        // A non-empty data list means the SDK already holds ads for this placement, so the ad is
        // cached and reported without calling loadAd.
        if (nativeAdData.size > 0) {
            JPNativeListener.logger.debug("NativeAd is ready.")
            AdBannerFaction.addCache("$key", wnAd)
            listener?.onAdLoadSuccess(key)
        } else {
            wnAd.loadAd(object : WMNativeAd.NativeAdLoadListener {
                override fun onFeedAdLoad(placementId: String) {
                    // Cached under key, where JPNative and isAdReadyForNative look for it.
                    AdBannerFaction.addCache("$key", wnAd)
                    listener?.onAdLoadSuccess(key)
                }
                // Failures are logged and passed on with the SDK error; nothing new is cached for
                // key here.
                override fun onError(error: WindMillError, placementId: String) {
                    Log.d("sigmob_debug", "onError:$error:$placementId")
                    listener?.onAdLoadFail("$key", JPAdInfoFactory.createFail("$key", error))
                }
            })
        }
    }

    override fun loadRewardVideo(context: Activity, key: String?, listener: JPResultCallBack?) {
        // key must be non-null, because the !! throws NullPointerException before any listener is
        // told.
        val reward = AdRewardFaction.getReward(key!!, context)
        if (!reward.isReady) {
            reward.rewardedAdListener = object : JPRewardVideoListener(null, "$key", LuckTypeId.REWARD.typeId, 0, context.javaClass) {
                /**
                 * 当有激励视频广告返回时触发
                 *
                 * @param p0 广告位ID
                 */
                override fun onVideoAdLoadSuccess(p0: String?) {
                    super.onVideoAdLoadSuccess(p0)
                    // This caches under the listener's luckId, and the listener was built
                    // with "$key". Cached before the caller is told, so it finds the ad ready.
                    AdRewardFaction.add(luckId, reward)
                    listener?.onAdLoadSuccess(p0)
                    reward.rewardedAdListener = null
                }
            }
            reward.loadAd()
        } else {
            // Already ready: the caller is told before the ad is cached under key, and no listener
            // is attached in this branch.
            listener?.onAdLoadSuccess(key)
            AdRewardFaction.add(key, reward)
        }
    }

    override fun loadSplash(context: Activity, key: String?, listener: JPResultCallBack?) {
        val exp = HashMap<String, Any>()
        exp["user_id"] = JPSky.getUserId()
        exp["ad_key_width"] = SizeUtil.getScreenWidth(context) - DensityUtil.dpToPx(20f)
        exp["ad_key_height"] = 0
        val request = WMSplashAdRequest(key, JPSky.getUserId(), exp)
        request.disableAutoHideAd = true
        val windMillSplash = WMSplashAd(
            context, request,
            object : JPSplashAdListener(null, "$key", LuckTypeId.SPLASH.typeId, 0, context.javaClass) {
                override fun onSplashAdSuccessLoad(placeId: String?) {
                    super.onSplashAdSuccessLoad(placeId)
                    listener?.onAdLoadSuccess(key)
                }

                override fun onSplashAdFailToLoad(error: WindMillError?, placeId: String?) {
                    super.onSplashAdFailToLoad(error, placeId)
                    listener?.onAdLoadFail("$key", JPAdInfoFactory.createFail("$key", error))
                }
            }
        )
        if (!windMillSplash.isReady) {
            // Load callbacks go to the JPSplashAdListener passed to the constructor, which tells
            // listener the result.
            windMillSplash.loadAdOnly()
        } else {
            listener?.onAdLoadSuccess(key)
        }
    }
}
