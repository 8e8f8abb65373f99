/*
 * Shows an ad through LuckSource and reports its end to the caller exactly once. showSplashAd
 * looks up the splash slot's bean by type, and showAd builds the request with a callback that
 * ignores every event except close and the two failures.
 */
package com.seldemex.luck.ext

import android.app.Activity
import android.view.ViewGroup
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId

/** Shows the splash slot's ad in container; onClose as in [showAd]. */
fun showSplashAd(activity: Activity, container: ViewGroup, onClose: () -> Unit) =
    showAd(activity, JPDetailHelper.findByType(LuckTypeId.SPLASH.typeId), container, onClose)

/**
 * Requests and shows bean's ad through LuckSource (in container for a splash or native slot; the
 * full-screen kinds need none). onClose runs once: when the ad closes or fails, or at once without
 * a bean.
 */
fun showAd(activity: Activity, bean: JPBean?, container: ViewGroup?, onClose: () -> Unit) {
    // With no bean nothing is requested, so the caller continues at once.
    if (bean == null) return onClose()
    var closed = false
    // Both onAdLoadFail and onFail can end a request. The closed flag makes the first of them call
    // onClose and makes any later one do nothing.
    val close = { if (!closed) { closed = true; onClose() } }
    LuckSource.Builder(activity, bean).setViewGroup(container).setYResultCallBack(object : JPResultCallBack {
        // Showing, clicks, video and reward events do not end the wait; only onAdClose does after
        // a successful show.
        override fun onAdShow(adSourceId: String, atAdInfo: JPATAdInfo) {}
        override fun onAdClose(adSourceId: String, atAdInfo: JPATAdInfo) = close()
        override fun onAdClick(adSourceId: String, atAdInfo: JPATAdInfo) {}
        override fun onAdVideoStart(adSourceId: String) {}
        override fun onAdVideoEnd(adSourceId: String) {}
        override fun onReward(adSourceId: String, atAdInfo: JPATAdInfo) {}
        override fun onRewardNoComplete(atAdInfo: JPATAdInfo) {}
        override fun onAdSourceAttempt(atAdInfo: JPATAdInfo) {}
        override fun onAdSourceBiddingAttempt(atAdInfo: JPATAdInfo) {}
        override fun onAdSourceBiddingFilled(atAdInfo: JPATAdInfo) {}
        override fun onAdSourceBiddingFail(atAdInfo: JPATAdInfo, errorMsg: JPAdError) {}
        override fun onAdSourceLoadFilled(atAdInfo: JPATAdInfo) {}
        override fun onAdSourceLoadFail(atAdInfo: JPATAdInfo, errorMsg: JPAdError) {}
        override fun onAdLoadSuccess(adType: String?) {}
        override fun onAdLoadFail(adSourceId: String, errorMsg: JPAdError) = close()
        override fun onRequest(adSourceId: String) {}
        override fun onFail(errorMsg: JPAdError) = close()
    }).builder().load()
}
