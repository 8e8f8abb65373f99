/*
 * Turns WindMill rewarded-video callbacks into JPPostListener calls and AdEventReporter reports
 * for one luckId. Each callback wraps the SDK AdInfo with JPAdInfoFactory and forwards it to the
 * listener when one is set. Most reports are sent only when the SDK info or error is non-null. The
 * isReward flag is set by the reward callback and read on close, so the reward must arrive before
 * close for the complete path to fire.
 */
package com.dalvitec.acndab.ads.listener

import android.app.Activity
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import lib.logging.impl.lib.log.Logger
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardInfo

open class JPRewardVideoListener(val listener: JPPostListener? = null, val luckId: String, val luckTypeId: Int,val status: Int,val activity: Class<out Activity>?) : WMRewardAdListener {

    /**
     * Shares the companion logger, so reporter output carries the same tag as this listener's own
     * logs.
     */
    private val reportSupport = AdEventReporter(luckTypeId, activity, logger)

    /**
     * Set in onVideoRewarded and never cleared in this class; onVideoAdClosed reads it to choose
     * between the complete and no-complete callbacks.
     */
    private var isReward = false

    override fun onVideoAdPlayStart(info: AdInfo?) {
        logger.debug("onRewardedVideoAdPlayStart")
        val adInfo = JPAdInfoFactory.create(luckId, info)
        listener?.onAdShow(adInfo)
        // Show is reported only for non-null SDK info, but play start on the next line is reported
        // in every case.
        info?.let { reportSupport.reportAdShow(adInfo, status) }
        reportSupport.reportAdPlayStart(adInfo)
    }

    override fun onVideoRewarded(info: AdInfo?, rewardInfo: WMRewardInfo?) {
        logger.debug("onReward")
        isReward = true
        val adInfo = JPAdInfoFactory.create(luckId, info)
        listener?.onReward(luckId, adInfo)
    }

    override fun onVideoAdPlayError(error: WindMillError?, placeId: String?) {
        logger.debug("onRewardedVideoAdPlayFailed")
        // Play errors reach the listener with an info built from null and, unlike load errors,
        // send no report.
        listener?.onFail(JPAdInfoFactory.createFail(luckId, error), JPAdInfoFactory.create(luckId, null))
    }

    override fun onVideoAdPlayEnd(info: AdInfo?) {
        logger.debug("onRewardedVideoAdPlayEnd")
        val adInfo = JPAdInfoFactory.create(luckId, info)
        info?.let { reportSupport.reportAdPlayEnd(adInfo) }
    }

    override fun onVideoAdClicked(info: AdInfo?) {
        logger.debug("onRewardedVideoAdPlayClicked")
        val adInfo = JPAdInfoFactory.create(luckId, info)
        info?.let { reportSupport.reportAdClicked(adInfo) }
    }

    override fun onVideoAdClosed(info: AdInfo?) {
        logger.debug("onRewardedVideoAdClosed")
        val adInfo = JPAdInfoFactory.create(luckId, info)
            // With no listener, closing does nothing; otherwise exactly one of complete or
            // no-complete fires, and then dismiss.
            listener?.let {
                if (isReward) {
                    it.onRewardComplete(adInfo)
                } else {
                    it.onRewardNoComplete(adInfo)
                }
                it.onAdDismiss(adInfo)
            }
    }

    override fun onVideoAdLoadSuccess(placeId: String?) {
        logger.debug("onRewardedVideoAdLoaded")
        listener?.onAdLoadSuccess(luckId)
        // No AdInfo exists at load time, so the loaded report is keyed by luckId alone.
        reportSupport.reportAdLoaded(luckId)
        }

    override fun onVideoAdLoadError(error: WindMillError?, placeId: String?) {
        logger.debug("onRewardedVideoAdFailed" + error?.message)
        val adException = JPAdInfoFactory.createFail(luckId, error)
        val adInfo = JPAdInfoFactory.create(luckId, null)
        listener?.onFail(adException, adInfo)
            // The listener gets onFail whatever the error, but the report is sent only when the
            // SDK passed a non-null error.
            error?.let { reportSupport.reportAdShowError(adInfo, adException) }
    }

    companion object {
        /**
         * One tag for every instance, also handed to each AdEventReporter.
         */
        val logger: Logger = Logger.getLogger("AT:AD:RewardVideo::")
    }
}
