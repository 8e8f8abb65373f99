/*
 * Holds native ads in memory keyed by luckId; adding an existing id replaces its ad.
 */
package com.dalvitec.acndab.ads.cache

import com.windmill.sdk.natives.WMNativeAd

object AdBannerFaction {
    private val cache = HashMap<String, WMNativeAd>()

    fun addCache(luckId: String, data: WMNativeAd) {
        cache[luckId] = data
    }

    fun getCache(luckId: String): WMNativeAd? {
        return cache[luckId]
    }
}
