/*
 * Static entry point that forwards ad readiness checks and load requests for interstitial, native,
 * reward and splash ads to the APAdManagerLister returned by LuckHelper.apAdManagerLister(). Each
 * call looks the implementation up again rather than caching it. If that lookup gives null,
 * readiness checks return false and loads do nothing, so the callback is never passed on.
 * @JvmStatic lets Java code call these as plain static methods without INSTANCE.
 */
package com.seldemex.luck.ext

import android.app.Activity

import com.seldemex.luck.LuckHelper
import com.seldemex.luck.listener.JPResultCallBack

import kotlin.jvm.JvmStatic

object APAdManager {

    @JvmStatic
    fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean {
        // The elvis turns a missing implementation into false, so callers cannot tell "no ad
        // ready" from "nothing registered".
        return LuckHelper.apAdManagerLister()?.isAdReadyForInterstitial(id, context) ?: false
    }

    @JvmStatic
    fun isAdReadyForNative(id: String?, context: Activity): Boolean {
        return LuckHelper.apAdManagerLister()?.isAdReadyForNative(id, context) ?: false
    }


    @JvmStatic
    fun isAdReadyForReward(id: String?, context: Activity): Boolean {
        return LuckHelper.apAdManagerLister()?.isAdReadyForReward(id, context) ?: false
    }

    @JvmStatic
    fun isAdReadyForSplash(id: String?, context: Activity): Boolean {
        return LuckHelper.apAdManagerLister()?.isAdReadyForSplash(id, context) ?: false
    }

    /**
     * The key is non-null here, though the interface accepts null; the callback may be null and is
     * passed through unchanged.
     */
    @JvmStatic
    fun loadInterstitial(
        context: Activity,
        key: String,
        preloaderListener: JPResultCallBack?
    ) {
        LuckHelper.apAdManagerLister()?.loadInterstitial(context, key, preloaderListener)
    }

    @JvmStatic
    fun loadNative(
        context: Activity,
        key: String,
        preloaderListener: JPResultCallBack?
    ) {
        LuckHelper.apAdManagerLister()?.loadNative(context, key, preloaderListener)
    }

    @JvmStatic
    fun loadRewardVideo(
        context: Activity,
        key: String,
        preloaderListener: JPResultCallBack?
    ) {
        LuckHelper.apAdManagerLister()?.loadRewardVideo(context, key, preloaderListener)
    }

    @JvmStatic
    fun loadSplash(
        context: Activity,
        key: String,
        splashPreloaderListener: JPResultCallBack?
    ) {
        LuckHelper.apAdManagerLister()?.loadSplash(context, key, splashPreloaderListener)
    }
}
