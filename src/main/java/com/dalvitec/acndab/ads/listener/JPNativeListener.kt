/*
 * Forwards native ad interaction callbacks to the optional JPPostListener and to AdEventReporter.
 * SDK data is wrapped with JPAdInfoFactory under this luckId. Render success is only logged.
 * Errors, exposures and clicks reach both the listener and, in most cases, the reporter.
 */
package com.dalvitec.acndab.ads.listener

import android.app.Activity
import android.view.View
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import lib.logging.impl.lib.log.Logger
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAdData

/**
 * @desc : 事件监听器(支持继承)
 */
open class JPNativeListener(
    val listener: JPPostListener? = null,
    val luckId: String,
    val luckTypeId: Int,
    val status: Int,
    val activity: Class<out Activity>?
) : WMNativeAdData.NativeAdInteractionListener {

    companion object {
        val logger = Logger.getLogger("AT:AD:Native::")
    }

    private val reporter = AdEventReporter(luckTypeId, activity, logger)

    override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, w: Float, h: Float) {
        logger.debug("onADRenderSuccess")
    }

    /**
     * Unlike the show and click handlers, this reports the failure even when code is null. The
     * listener gets info built from null rather than from the supplied adInfo.
     */
    override fun onADError(adInfo: AdInfo?, code: WindMillError?) {
        logger.debug("onNativeAdLoadFail:${code?.message}")
        val error = JPAdInfoFactory.createFail(luckId, code)
        val adInfo1 = JPAdInfoFactory.create(luckId, null)
        listener?.onFail(error, adInfo1)
        reporter.reportAdLoadFail(luckId, error)
    }

    /**
     * The listener is told of every exposure, but the show report, tagged with status, is sent
     * only for a non-null adInfo.
     */
    override fun onADExposed(adInfo: AdInfo?) {
        logger.debug("onAdImpressed")
        val e = JPAdInfoFactory.create(luckId, adInfo)
        listener?.onAdShow(e)
        adInfo?.let {
            reporter.reportAdShow(e, status)
        }
    }

    /**
     * Same pattern as exposure: the listener is always called, and the click report needs a
     * non-null adInfo.
     */
    override fun onADClicked(adInfo: AdInfo?) {

        logger.debug("onAdClicked")
        val e = JPAdInfoFactory.create(luckId, adInfo)
        listener?.onAdClick(e)
        adInfo?.let {
            reporter.reportAdClicked(e)
        }
    }

}
