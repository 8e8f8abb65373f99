/*
 * Shows a WindMill splash ad inside viewGroup, passing viewGroup's layout width and height in the
 * request options. onLoad builds the request and either shows a ready ad or loads and shows it in
 * one call. preload builds a replacement ad that only loads. A listener made by preload remembers
 * the presented ad, starts the next preload, and on close destroys only that presented ad, while
 * the onLoad listener recycles on close. splashAd is the single shared field that onShow,
 * onRecycle and both listeners act on.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import com.dalvitec.acndab.ads.listener.JPSplashAdListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.solrato.base.JPSky
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdRequest

class JPSplash(activity: Activity) : JPBaseParams(activity) {
    private val TAG="topon_Splash"
    private val mTimeOut=5000
    private lateinit var splashAd: WMSplashAd

    override fun onLoad() {
        try {
            postListener.onRequest(luckId)
            val listener = createListener(false)
            val options = HashMap<String, Any>()
            options["user_id"] = JPSky.userId
            // viewGroup must be set before onLoad. If it is null, the !! throws, and the catch
            // reports the failure and recycles.
            options["ad_key_width"] = viewGroup!!.layoutParams.width
            options["ad_key_height"] = viewGroup!!.layoutParams.height
            val request = WMSplashAdRequest(luckId, JPSky.userId, options)
            request.disableAutoHideAd = true
            splashAd = WMSplashAd(activity,request,listener)
            if (splashAd.isReady) {
                JPSplashAdListener.logger.debug("SplashAd is ready to show.")
                splashAd.showAd(viewGroup)
            } else {
                JPSplashAdListener.logger.debug("SplashAd isn't ready to show, start to request.")
                splashAd.loadAdAndShow(viewGroup)
            }
        }catch (e:Exception){
            postListener.onFail(JPAdInfoFactory.createFail(luckId, null), JPAdInfoFactory.create(luckId, null))
            onRecycle()
        }
    }

    override fun onRecycle() {
        // Not yet set when onLoad failed before building the ad.
        if (::splashAd.isInitialized) splashAd.destroy()
        super.onRecycle()

    }

    override fun onShow() {
        splashAd.showAd(viewGroup)
    }

    fun preload(){
        val listener = createListener(true)
        val options:MutableMap<String,Any> = HashMap()
        options["user_id"]= JPSky.userId
        options["ad_key_width"]= viewGroup!!.layoutParams.width
        options["ad_key_height"]= viewGroup!!.layoutParams.height
        val request = WMSplashAdRequest(luckId,JPSky.userId,options)
        request.disableAutoHideAd = true
        // This replaces splashAd, so any later onShow or onRecycle acts on the new ad, not the
        // one built in onLoad.
        splashAd = WMSplashAd(activity,request,listener)
        if(!splashAd.isReady){
            // A preloaded ad is only loaded here and is shown later by onShow into viewGroup.
            splashAd.loadAdOnly()
        }
    }

    private fun createListener(preload: Boolean): JPSplashAdListener {
        return object : JPSplashAdListener(postListener,luckId,luckTypeId,status,activity.javaClass){
            // The presented ad, once preload() has put the next one into splashAd.
            private var shown: WMSplashAd? = null

            override fun onSplashAdFailToLoad(error: WindMillError?, message: String?) {
                super.onSplashAdFailToLoad(error, message)
                // onRecycle destroys whatever splashAd holds now, which after a preload may be a
                // newer ad than the one that failed.
                onRecycle()
            }

            override fun onSplashAdSuccessLoad(adId: String?) {
                super.onSplashAdSuccessLoad(adId)
            }

            override fun onSplashAdSuccessPresent(adInfo: AdInfo?) {
                super.onSplashAdSuccessPresent(adInfo)
                if(preload){
                    // This is captured before preload() replaces splashAd, so shown keeps the ad
                    // on screen. For example, when ad A is presented, shown becomes A, and
                    // splashAd then becomes a new ad B.
                    shown = splashAd
                    preload()
                }
            }

            override fun onSplashClosed(adInfo: AdInfo?, eyeAd: IWMSplashEyeAd?) {
                super.onSplashClosed(adInfo, eyeAd)
                // The closed ad is destroyed; a preloaded next ad stays for onShow.
                val ad = shown
                if (ad == null) onRecycle() else { ad.destroy(); viewGroup?.removeAllViews() }
            }
        }
    }


}
