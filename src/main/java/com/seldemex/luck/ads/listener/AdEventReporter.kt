/*
 * Sends ad lifecycle events to JinpingAnalytics, each built on a shared JSON payload. The payload
 * holds ad fields from JPATAdInfo when given, plus the SDK flag from MMKV, the ad type and the
 * page scene name. reportAdPlayStart records a start timestamp that reportAdPlayEnd uses to
 * compute the play duration, so the two should be called in that order on the same instance. Load
 * outcomes carry no JPATAdInfo and add only the luckId.
 */
package com.seldemex.luck.ads.listener

import android.app.Activity
import android.os.SystemClock
import com.seldemex.luck.annotation.Scene
import lib.logging.impl.lib.log.Logger
import com.solrato.base.ext.putOptNonEmpty
import com.solrato.base.jpbase.JinpingAnalytics
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
open class AdEventReporter(
    val luckTypeId: Int,
    val activity: Class<out Activity>?,
    val logger: Logger,
) {
    /**
     * Stays 0 until reportAdPlayStart runs. An end report without a start then sends the whole
     * uptime as its duration.
     */
    private var playStartTs = 0L

    companion object {
        /**
         * Shared by all reporters, so each Activity class's annotation is read at most once while
         * no other thread writes the map at the same time.
         */
        private val cache = HashMap<Class<out Activity>, String>()

        fun getSceneName(activity: Class<out Activity>?): String? {
            if (activity == null) return null
            // On a miss, the name is the @Scene value if the class has that annotation, else the
            // fully qualified class name; either result is cached.
            return cache[activity] ?: let {
                val name = activity.getAnnotation(Scene::class.java)?.value ?: activity.name
                cache[activity] = name
                name
            }
        }
    }

    /**
     * Without fullInfo, only ad_sdk, ad_type and ad_page are filled.
     */
    private fun getBaseInfo(fullInfo: JPATAdInfo? = null): JSONObject {
        return JSONObject().apply {
            if (fullInfo != null) {
                putOptNonEmpty("ad_platform", fullInfo.networkFirmId)
                putOptNonEmpty("ad_show_id", fullInfo.showId)
                putOptNonEmpty("ad_id", fullInfo.networkPlacementId)
                putOptNonEmpty("ad_placement_id", fullInfo.luckId)
                putOptNonEmpty("segment_id", fullInfo.segmentId)
                putOptNonEmpty("scenario_id", fullInfo.scenarioId)
                putOptNonEmpty("sub_channel", fullInfo.subChannel)
                putOptNonEmpty("ad_channel", fullInfo.channel)
                putOptNonEmpty("scenario_reward_name", fullInfo.scenarioRewardName)
                putOptNonEmpty("scenario_reward_number", fullInfo.scenarioRewardNumber)
                putOptNonEmpty("ab_test_id", fullInfo.abTestId)
                putOptNonEmpty("ad_source_id", fullInfo.adsourceId)
                putOptNonEmpty("ad_source_idx", fullInfo.adsourceIndex)
                putOptNonEmpty("ad_ecpm",fullInfo.ecpm)
            }
            // Read from MMKV on every call rather than cached.
            putOpt("ad_sdk", JPMmkvUtils.getInt("ad_sdk"))
            putOpt("ad_type", luckTypeId)
            getSceneName(activity)?.let {
                putOptNonEmpty("ad_page", it)
            }
        }
    }

    fun reportAdShow(info: JPATAdInfo, status: Int) {
        logger.debug("ad_show show_id:${info.showId}")
        JinpingAnalytics.ad_show_success(getBaseInfo(info).also {
            // The status value goes under the key "h".
            it.putOpt("h", status)
        })
    }

    fun reportAdPlayStart(info: JPATAdInfo) {
        logger.debug("ad_video_play_start show_id:${info.showId}")
        // uptimeMillis is monotonic, so wall-clock changes do not skew the measured duration.
        playStartTs = SystemClock.uptimeMillis()
    }

    fun reportAdClicked(info: JPATAdInfo) {
        logger.debug("ad_clicked show_id:${info.showId}")
        JinpingAnalytics.ad_click(getBaseInfo(info))
    }

    fun reportAdPlayEnd(info: JPATAdInfo) {
        logger.debug("ad_video_play_end show_id:${info.showId}")
        JinpingAnalytics.ad_play_end(getBaseInfo(info).also {
            it.putOpt("complete", true)
            // Example: a start at uptime 10000 ms and an end at 25000 ms give a duration of 15000.
            it.putOpt("duration", SystemClock.uptimeMillis() - playStartTs)
        })
    }

    fun reportAdShowError(info: JPATAdInfo, error: JPAdError) {
        logger.debug("ad_failed show_id:${info.showId}")
        JinpingAnalytics.ad_show_failed(getBaseInfo(info).also {
            it.putOpt("error_info", error.errorInfo)
        })
    }

    /**
     * Load failures are sent under the same ad_show_failed event as show errors, told apart only
     * by the missing JPATAdInfo fields.
     */
    fun reportAdLoadFail(luckId: String, error: JPAdError) {
        JinpingAnalytics.ad_show_failed(getBaseInfo().also {
            // There is no fullInfo here, so this is the only source of ad_placement_id.
            it.putOpt("ad_placement_id", luckId)
            it.putOpt("error_info", error.errorInfo)
        })
    }

    fun reportAdLoaded(luckId: String) {
        // Sent as ad_filled_success, carrying only the base fields and the luckId.
        JinpingAnalytics.ad_filled_success(getBaseInfo().also {
            it.putOpt("ad_placement_id", luckId)
        })
    }
}
