/*
 * Keeps interstitial ads in an in-memory map keyed by luckId so they can be handed out later for
 * display. Callers store ads with add. getAd takes the entry out and returns it only if the SDK
 * reports it ready; otherwise it builds a new ad from the current user and register ids. isReady
 * checks an entry without removing it.
 */
package com.dalvitec.acndab.ads.cache

import android.app.Activity
import com.solrato.base.JPSky
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import ua814.uab7b.ua960.ua814.ua99c.Logger

object AdInterstitialFaction {
    val logger = Logger.getLogger("AdInterstitialFaction:")
    private val cache = HashMap<String, WMInterstitialAd>()
    /**
     * Returns false when no entry exists; otherwise it returns the cached ad's own isReady flag.
     */
    fun isReady(luckId: String): Boolean {
        if (isCache(luckId)) {
            val cache = getCache(luckId)
            cache?.let {
                logger.debug("isReady=${cache.isReady}")
                return cache.isReady
            }
        }
        return false
    }

    fun isCache(key: String): Boolean {
        logger.debug("isCache：${cache.containsKey(key)}")
        return cache.containsKey(key)
    }

    /**
     * The register id is passed both as the request's second argument and, as a string, in the fid
     * option. The ad is only constructed here and is never loaded.
     */
    fun createInterstitial(luckId: String, activity: Activity): WMInterstitialAd {
        val options = HashMap<String, String>()
        options["user_id"] = JPSky.getUserId()
        options["fid"] = JPSky.getRegisterId().toString() + ""
        val request = WMInterstitialAdRequest(luckId, JPSky.getRegisterId(), options)
        return WMInterstitialAd(activity, request)
    }

    /**
     * Synchronized, so two concurrent getAd calls for one id cannot both receive the same cached
     * ad. The entry is removed even when it is not ready, so each cached ad is handed out at most
     * once.
     */
    @Synchronized
    fun getAd(luckId: String, activity: Activity): WMInterstitialAd {
        logger.debug("getAd：$luckId")
        if (isCache(luckId)) {
            val ad = getCache(luckId)
            remove(luckId)
            if (ad != null && ad.isReady) {
                return ad
            } else {
                return createInterstitial(luckId, activity)
            }
        }
        return createInterstitial(luckId, activity)
    }

    fun getCache(luckId: String): WMInterstitialAd? {
        logger.debug("getCache")
        return cache[luckId]
    }

    fun add(luckId: String, ad: WMInterstitialAd) {
        logger.debug("add ：luckId=$luckId")
        cache[luckId] = ad
    }

    fun remove(luckId: String) {
        logger.debug("remove：luckId=$luckId")
        if (cache.containsKey(luckId)) {
            cache.remove(luckId)
        }
    }
}
