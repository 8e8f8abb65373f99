/*
 * Contract that an ad backend implements so that APAdManager can delegate to it: four Boolean
 * readiness checks and four loads that report through a JPResultCallBack.
 */
package com.seldemex.luck.ext

import android.app.Activity

import com.seldemex.luck.listener.JPResultCallBack

interface APAdManagerLister {

    fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean
    fun isAdReadyForNative(id: String?, context: Activity): Boolean
    fun isAdReadyForReward(id: String?, context: Activity): Boolean

    fun isAdReadyForSplash(id: String?, context: Activity): Boolean


    /**
     * Every load names its callback splashPreloaderListener, whatever ad type it loads; key is
     * nullable here.
     */
    fun loadInterstitial(context: Activity, key: String?, splashPreloaderListener: JPResultCallBack?)

    fun loadNative(context: Activity, key: String?, splashPreloaderListener: JPResultCallBack?)

    fun loadRewardVideo(context: Activity, key: String?, splashPreloaderListener: JPResultCallBack?)

    fun loadSplash(context: Activity, key: String?, splashPreloaderListener: JPResultCallBack?)
}
