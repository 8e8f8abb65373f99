/*
 * Keeps one shared cache of ad wrappers keyed by luckId. getAd returns the cached wrapper or
 * builds one through the subclass factory for INSERT or REWARD and caches it. It starts a load
 * whenever the wrapper is neither ready nor loading. Each AD wraps one platform ad object, refuses
 * to show until isReady, and removes itself from the cache on destroy.
 */
package com.seldemex.luck.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.solrato.base.mode.LuckTypeId

abstract class AdManager {
    companion object {
        /**
         * Held by the companion object, so all AdManager subclasses share it. The key is luckId
         * alone, so a later call with the same luckId but a different type or placementId gets the
         * first wrapper.
         */
        private val cache = HashMap<String, AD<*>>()
    }

    abstract fun createInterstitial(
        context: Context,
        luckId: String,
        placementId: String,
    ): AD<*>

    abstract fun createReward(
        context: Context,
        luckId: String,
        placementId: String,
    ): AD<*>

    fun getAd(
        context: Context,
        luckId: String,
        luckType: LuckTypeId,
        placementId: String,
    ): AD<*>? {
        var ad: AD<*>? = cache[luckId]
        if (ad == null) {
            // Any other LuckTypeId yields null, and nothing is cached for it.
            ad = when (luckType) {
                LuckTypeId.INSERT -> createInterstitial(context, luckId, placementId)
                LuckTypeId.REWARD -> createReward(context, luckId, placementId)
                else -> null
            }
            ad?.let { cache[luckId] = it }
        }
        return if (ad == null) {
            null
        } else {
            // A cached wrapper that is still loading is returned as is, with no second load; a
            // ready one is returned without reloading.
            if (!ad.isReady && !ad.isLoading) {
                ad.load()
            }
            ad
        }
    }

    /**
     * 广告管理项
     * @param T 广告的类型
     * @param luckId 广告池Id
     * @param placementId 广告id
     */
    abstract class AD<T>(
        private val ad: T,
        val luckId: String,
        val placementId: String,
    ) {

        /**
         * 广告是否已经准备展示
         */
        abstract val isReady: Boolean

        /**
         * 是否正在加载中
         */
        abstract val isLoading: Boolean

        /**
         * 加载广告
         */
        abstract fun load()

        /**
         * 销毁广告
         */
        open fun destroy() {
            // Removes whatever wrapper is cached under luckId and destroys it. If that is this
            // object, the nested call finds the key already gone and stops.
            cache.remove(luckId)?.destroy()
        }

        fun getAd(): T {
            return ad
        }

        /**
         * 展示广告
         *
         * @param activity 当前的页面
         */
        fun show(activity: Activity, scenario: String? = null) {
            // When not ready, this only logs a warning; the caller is not told that nothing was
            // shown.
            if (isReady) {
                showInternal(activity, scenario)
            } else {
                Log.w("AD", "ad not ready can't show now")
            }
        }

        /**
         * 展示广告
         *
         * @param activity 当前的页面
         */
        abstract fun showInternal(activity: Activity, scenario: String?)
    }
}
