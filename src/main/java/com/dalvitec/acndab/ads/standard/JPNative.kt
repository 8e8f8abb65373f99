/*
 * Loads one WindMill native ad and shows it in the inherited viewGroup. onLoad builds the
 * WMNativeAd with a type-dependent width. It then shows a cached ad from AdBannerFaction if one
 * exists, or loads a fresh one; every successful load is cached under luckId. showNativeAd takes
 * the first data item, attaches a listener, and either renders express ads, whose view arrives in
 * onADRenderSuccess, or binds self-rendered ads to a container. Each exposure triggers preload to
 * refill the cache without showing, and errors anywhere call onRecycle to destroy the ad.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.dalvitec.acndab.ads.cache.AdBannerFaction
import com.dalvitec.acndab.ads.listener.JPNativeListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.seldemex.luck.utils.SizeUtil
import com.solrato.base.JPSky
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdContainer
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import adlib.core.common.util.AdLogger
import adlib.core.common.util.DensityUtil
import adlib.ads.nativead.render.view.binder.AdViewBinder

class JPNative(
    activity: Activity
) : JPBaseParams(activity) {

    /**
     * Sent to the SDK as ad_key_width; initWH must run before the options map is built.
     */
    private var adViewWidth: Int = 0
    /**
     * Every assignment sets 0, so requests always carry height 0.
     */
    private var adViewHeight: Int = 0
    /**
     * Created only when the calling thread has a Looper; otherwise left null.
     */
    private var handler: Handler? = null
    /**
     * Assigned in onLoad; preload and loadNativeAd throw UninitializedPropertyAccessException if
     * called before it.
     */
    private lateinit var nativeAd: WMNativeAd
    internal val TAG = "topon_Native";

    override fun onLoad() {
        AdLogger.log("${TAG}onLoad")
        try {
            val looper = Looper.myLooper()
            if (looper != null) {
                handler = Handler(looper)
            }
            // Fired before any work, so a later failure still follows a request notification.
            postListener.onRequest(luckId)

            initWH()
            val options: HashMap<String, Any> = HashMap<String, Any>()
            options["ad_key_width"] = adViewWidth
            options["ad_key_height"] = adViewHeight
            AdLogger.log(TAG + "luckId" + luckId)
            AdLogger.log(TAG + "adViewWidth" + adViewWidth)
            AdLogger.log(TAG + "adViewHeight" + adViewHeight)

            options["user_id"] = JPSky.getUserId()
            nativeAd = WMNativeAd(
                activity,
                WMNativeAdRequest(luckId, JPSky.getUserId(), 3, options)
            )
            AdLogger.log(
                "${
                    TAG + "1,"
                }${AdBannerFaction.getCache(luckId)?.nativeADDataList}"
            )
            //先读缓存
            if (AdBannerFaction.getCache(luckId) != null) {
                showNativeAd(AdBannerFaction.getCache(luckId)?.nativeADDataList)
            } else {
                loadNativeAd(false)
            }

        } catch (e: Exception) {
            // Recycle runs first so an already built ad is destroyed, then the failure is reported
            // with no SDK error.
            onRecycle()
            AdLogger.log(TAG + "error " + e.message)
            postListener.onFail(
                JPAdInfoFactory.createFail(luckId, null),
                JPAdInfoFactory.create(luckId, null)
            )
        }
    }

    override fun onShow() {
    }

    override fun onRecycle() {
        // Not yet set when onLoad failed before building the ad.
        if (::nativeAd.isInitialized) nativeAd.destroy()
        super.onRecycle()
    }

    fun preload() {
        val options: HashMap<String, Any?> = HashMap()
        options["ad_key_width"] = adViewWidth
        options["ad_key_height"] = adViewHeight
        options["user_id"] = JPSky.getUserId()
       // Both branches below call loadNativeAd(true); the readiness check only adds logging.
       var nativeADDataList = nativeAd.getNativeADDataList();
        if (nativeADDataList != null && nativeADDataList.size > 0) {
            JPNativeListener.logger.debug("NativeAd is ready.")
            Log.d(TAG, "preload: ")
            loadNativeAd(true)
            return
        }
        loadNativeAd(true)
    }

    private fun initWH() {
        // Example: type 0 on a 1080 px screen where 20 dp is 60 px gives 1020; any other type
        // gives 1080 * 0.8 = 864.
        adViewWidth = if (type == 0) {
            SizeUtil.getScreenWidth(activity) - DensityUtil.dpToPx(20f)
        } else {
            (SizeUtil.getScreenWidth(activity) * 0.8).toInt()
        }
        adViewHeight = 0

    }

    private fun loadNativeAd(isPreload: Boolean) {
        nativeAd.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(windMillError: WindMillError, placementId: String) {
                Log.d("dev", "onError:$windMillError:$placementId")
                // A load error destroys the ad before the listener hears of the failure.
                onRecycle()
                postListener.onFail(
                    JPAdInfoFactory.createFail(luckId, windMillError),
                    JPAdInfoFactory.create(luckId, null)
                )
            }

            override fun onFeedAdLoad(placementId: String) {
                var ad = nativeAd
                var nativeADDataList = ad.nativeADDataList
                // Cached before the list is checked, so even an empty result is stored;
                // showNativeAd later ignores empty lists.
                AdBannerFaction.addCache(luckId, ad)
                Log.d(TAG, "onFeedAdLoad: "+nativeADDataList?.size)
                if (nativeADDataList != null && nativeADDataList.size > 0) {
                    Log.d("dev", "onFeedAdLoad:" + nativeADDataList.size)
                    // A preload only fills the cache, and the ad is shown on the next onLoad cache
                    // hit.
                    if (!isPreload)
                        showNativeAd(nativeADDataList)
                }
                // Reported for preloads and empty results too, not only when something is shown.
                postListener.onAdLoadSuccess(luckId)
            }

        })
    }

    private fun showNativeAd(nativeAdDataList: List<WMNativeAdData>?) {
        try {
            Log.d(TAG, "-----------showNativeAd-----------")
            if (nativeAdDataList != null && nativeAdDataList.isNotEmpty()) {
                // Only the first item is used; any others stay unshown.
                var mWMNativeAdData = nativeAdDataList.get(0)
                mWMNativeAdData.setInteractionListener(
                    createListener(true)
                )

                // Express ads render asynchronously; their view is attached in onADRenderSuccess.
                if (mWMNativeAdData.isExpressAd) {
                    mWMNativeAdData.render()
                } else {
                    //组装一个container
                    val container = WMNativeAdContainer(activity)
                    // 自渲染View
                    val adViewBinder: AdViewBinder = AdViewBinder()
                    mWMNativeAdData.connectAdToView(activity, container, adViewBinder)
                    // If viewGroup is null, the bound container is never attached.
                    viewGroup?.run {
                        removeAllViews()
                        addView(container)
                    }

                }
            }

        } catch (e: java.lang.Exception) {
            // Here the failure is reported before recycling, the reverse of the order in onLoad.
            postListener.onFail(
                JPAdInfoFactory.createFail(luckId, null),
                JPAdInfoFactory.create(luckId, null)
            )
            onRecycle()
        }

    }

    /**
     * Forwards events to postListener. Any ad error destroys the native ad.
     */
    private fun createListener(isPreload: Boolean): JPNativeListener {
        // Passes the runtime class of the activity to the base listener.
        return object : JPNativeListener(
            postListener,
            luckId,
            luckTypeId,
            status,
            activity::class.java
        ) {
            override fun onADError(adInfo: AdInfo?, windMillError: WindMillError?) {
                super.onADError(adInfo, windMillError)
                // Runs after base handling, so the error is forwarded before the ad is destroyed.
                onRecycle()
            }

            override fun onADExposed(adInfo: AdInfo?) {
                super.onADExposed(adInfo)
                Log.d(TAG, "onADExposed: $isPreload")
                // Starts a background reload so the cache holds a fresh ad for the next onLoad.
                if (isPreload)
                    preload()
            }

            override fun onADRenderSuccess(
                adInfo: AdInfo?,
                view: View?,
                width: Float,
                height: Float
            ) {
                super.onADRenderSuccess(adInfo, view, width, height)
                // Replaces any earlier children with the rendered express view.
                viewGroup?.run {
                    removeAllViews()
                    addView(view)
                }
            }

        }


    }
}
