/*
 * Turns interstitial SDK callbacks into calls on the optional JPPostListener and into reports
 * through AdEventReporter. Each SDK AdInfo or WindMillError is first converted with
 * JPAdInfoFactory under this listener's luckId. Load success, show, click, failure and close reach
 * the listener; play end is only reported, and close is not reported. The class is open so
 * subclasses can override single callbacks.
 */
package com.dalvitec.acndab.ads.listener

import android.app.Activity
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import lib.logging.impl.lib.log.Logger
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo

/**
 * @desc : 事件监听器(支持继承)
 */
open class JPInterstitialListener(
    val listener: JPPostListener? = null,
    val luckId: String,
    val luckTypeId: Int,
    val status: Int,
    val activity: Class<out Activity>?
) : WMInterstitialAdListener {
    /**
     * The logger used here lives in the companion object, which is initialised with the class, so
     * it is ready before this instance field is built.
     */
    private val reporter = AdEventReporter(luckTypeId, activity, logger)

    companion object {
        val logger = Logger.getLogger("AT:AD:Interstitial::")
    }

    override fun onInterstitialAdLoadSuccess(adId: String?) {

        logger.debug("onInterstitialAdLoaded")
        listener?.onAdLoadSuccess(luckId)
        reporter.reportAdLoaded(luckId)

    }

    /**
     * The listener hears about the failure even when error is null, but the load-fail report is
     * sent only for a non-null error. The info passed along is built from null, not from adId.
     */
    override fun onInterstitialAdLoadError(error: WindMillError?, adId: String?) {

        logger.debug("onInterstitialAdLoadFail==" + error?.message)
        val err = JPAdInfoFactory.createFail(luckId, error)
        val adInfo = JPAdInfoFactory.create(luckId, null)
        listener?.onFail(err, adInfo)
        error?.let {
            reporter.reportAdLoadFail(luckId, err)
        }
    }

    /**
     * The show report, tagged with status, requires a non-null adInfo, while the play-start report
     * is sent on every call.
     */
    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {

        logger.debug("onInterstitialAdShow " + adInfo)
        val e = JPAdInfoFactory.create(luckId, adInfo)
        listener?.onAdShow(e)
        adInfo?.let {
            reporter.reportAdShow(e, status)
        }
        reporter.reportAdPlayStart(e)
    }

    /**
     * A null error produces neither a listener callback nor a report.
     */
    override fun onInterstitialAdPlayError(error: WindMillError?, adId: String?) {

        logger.debug("onInterstitialAdVideoError")
        error?.let { err ->
            val adError = JPAdInfoFactory.createFail(luckId, err)
            val adInfo = JPAdInfoFactory.create(luckId, null)
            listener?.onFail(adError, adInfo)
            reporter.reportAdShowError(adInfo, adError)
        }
    }

    override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {

        logger.debug("onInterstitialAdVideoEnd " + adInfo)
        val adData = JPAdInfoFactory.create(luckId ,adInfo)
        reporter.reportAdPlayEnd(adData)
    }

    override fun onInterstitialAdClicked(adInfo: AdInfo?) {//广告点击回调

        logger.debug("onInterstitialAdClicked")
        val e = JPAdInfoFactory.create(luckId, adInfo)
        listener?.onAdClick(e)
        adInfo?.let {
            reporter.reportAdClicked(e)
        }
    }

    /**
     * Close is forwarded to the listener only; nothing is reported.
     */
    override fun onInterstitialAdClosed(adInfo: AdInfo?) {

        logger.debug("onInterstitialAdClose")
        listener?.onAdDismiss(JPAdInfoFactory.create(luckId, adInfo))
    }
}
