/*
 * Keeps rewarded ads in an in-memory map keyed by luckId, to be handed out later for display. Ads
 * enter through add. getReward removes the entry and returns it if it is ready; otherwise it
 * builds a new rewarded ad from the user and register ids. isReady checks an entry without taking
 * it out.
 */
package com.dalvitec.acndab.ads.cache

import android.app.Activity
import com.solrato.base.JPSky
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdRequest
import ua814.uab7b.ua960.ua814.ua99c.Logger

object AdRewardFaction {
    val logger = Logger.getLogger("AdRewardFaction:")
    private val cache = HashMap<String, WMRewardAd>()

    /**
     * Yields false both when the id has no entry and when the cached ad is not ready. Both
     * branches log the result.
     */
    fun isReady(luckId: String): Boolean {
        var isReady = false
        val cache = if (isCache(luckId)) getCache(luckId) else null
        cache?.let {
            isReady = cache.isReady
            logger.debug("isReady=${isReady}")
        } ?: let {
            logger.debug("isReady=${isReady}")
        }
        return isReady
    }

    fun isCache(key: String): Boolean {
        logger.debug("isCache：${cache.containsKey(key)}")
        return cache.containsKey(key)
    }

    /**
     * The register id serves as the request's second argument and also, as a string, as the fid
     * option. The ad is constructed here but not loaded.
     */
    fun createReward(luckId: String, activity: Activity): WMRewardAd {
        val options = HashMap<String, String>()
        options["user_id"] = JPSky.getUserId()
        options["fid"] = JPSky.getRegisterId().toString() + ""
        val request = WMRewardAdRequest(luckId, JPSky.getRegisterId(), options)
        return WMRewardAd(activity, request)
    }

    /**
     * Synchronized, so concurrent calls for one id cannot share a cached ad. The entry is dropped
     * even when it is not ready, so a cached ad is returned at most once; a stale one is replaced
     * by a fresh instance.
     */
    @Synchronized
    fun getReward(luckId: String, activity: Activity): WMRewardAd {
        logger.debug("getReward：$luckId")
        if (isCache(luckId)) {
            val ad = getCache(luckId)
            remove(luckId)
            if (ad != null && ad.isReady) {
                return ad
            } else {
                return createReward(luckId, activity)
            }
        }
        return createReward(luckId, activity)
    }

    fun getCache(luckId: String): WMRewardAd? {
        logger.debug("getCache")
        return cache[luckId]
    }

    fun add(luckId: String, ad: WMRewardAd) {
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
