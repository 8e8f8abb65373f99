/*
 * Shows a WindMill interstitial ad for luckId, using the ad object that AdInterstitialFaction
 * returns. onLoad reports the request, attaches a listener, and either shows a ready ad or starts
 * loading. A load success then calls onShow, which shows the ad only if it is ready. Close, load
 * error, and a play error with a non-null error all call onRecycle. On a listener made with
 * preload false, a close then asks a new SigmobAPAdManager to load the next interstitial.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import com.dalvitec.acndab.SigmobAPAdManager
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.listener.JPInterstitialListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.solrato.base.JPSky
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.models.AdInfo
import ua814.uab7b.ua960.ua997.DebugLog

class JPVideo(activity: Activity) : JPBaseParams(activity) {
    lateinit var mInterstitialAd: WMInterstitialAd
    val TAG="Inter_video"

    override fun onLoad() {
        try {
            DebugLog.d(TAG+"onLoad:")

            postListener.onRequest(luckId)
            mInterstitialAd = AdInterstitialFaction.getAd(luckId,activity)
            mInterstitialAd.setInterstitialAdListener(createListener(false))

            if (mInterstitialAd.isReady) {
                //插屏广告展示
                JPInterstitialListener.logger.debug("InteractionAd is ready to show.")
                val params = HashMap<String, String>()
                // This path shows the ad with an empty map, while onShow passes user_id.
                mInterstitialAd.show(activity, params)
            }else {
                //广告还未准备好，发起请求
                JPInterstitialListener.logger.debug("InteractionAd isn't ready to show, start to request.")
                mInterstitialAd.loadAd()
            }
        }catch (e:Exception){
            DebugLog.d(TAG+ "erroe:"+e.message)
            // Any exception in the steps above is reported through postListener.onFail. onRecycle
            // then detaches the listener if the ad was already set.
            postListener.onFail(JPAdInfoFactory.createFail(luckId, null), JPAdInfoFactory.create(luckId, null))
            onRecycle()
        }
    }

    override fun onRecycle() {
        // Not yet set when onLoad failed before getting the ad.
        if (::mInterstitialAd.isInitialized) mInterstitialAd.setInterstitialAdListener(null)
        super.onRecycle()
    }

    override fun onShow() {
        val map = HashMap<String,String>()
        map["user_id"] = JPSky.userId
        // If the ad is not ready, nothing is shown and no callback is reported from here.
        if (mInterstitialAd.isReady) {
            //插屏广告展示
            JPInterstitialListener.logger.debug("InteractionAd is ready to show.")
            mInterstitialAd.show(activity, map)
        }
    }

    private fun createListener(preload:Boolean): JPInterstitialListener {
        return object : JPInterstitialListener(postListener,luckId,luckTypeId,status,activity.javaClass){
            override fun onInterstitialAdClosed(adInfo: AdInfo?) {
                super.onInterstitialAdClosed(adInfo)
                // The listener is detached before preload starts the next load, so the closed ad
                // reports nothing further to this instance.
                onRecycle()
                if(!preload){
                    preload()
                }

            }

            override fun onInterstitialAdLoadError(error: WindMillError?, message: String?) {
                super.onInterstitialAdLoadError(error, message)
                onRecycle()
            }

            override fun onInterstitialAdLoadSuccess(adId: String?) {
                super.onInterstitialAdLoadSuccess(adId)
                DebugLog.d("$TAG"+"onInterstitialAdLoadSuccess")
                if(!preload){
                    onShow()
                }else{
                    // With preload true, the loaded ad is not shown but stored in
                    // AdInterstitialFaction under luckId.
                    AdInterstitialFaction.add(luckId,mInterstitialAd)
                }

            }

            override fun onInterstitialAdPlayError(error: WindMillError?, message: String?) {
                super.onInterstitialAdPlayError(error, message)
                // A play error with a null error object does not recycle.
                error?.apply {
                    onRecycle()
                }

            }

            override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
                super.onInterstitialAdPlayStart(adInfo)
            }
        }
    }

    fun preload(){
        SigmobAPAdManager().loadInterstitial(activity,luckId,null)
    }
}
