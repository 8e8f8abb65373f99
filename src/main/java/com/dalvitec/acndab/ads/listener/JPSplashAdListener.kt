/*
 * Turns WindMill splash callbacks into JPPostListener calls and AdEventReporter reports for one
 * luckId. It keeps no state between callbacks. Each event builds its AdInfo through
 * JPAdInfoFactory. Load failure, load success, presentation and clicks are reported, but closing
 * only notifies the listener.
 */
package com.dalvitec.acndab.ads.listener

import android.app.Activity
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import lib.logging.impl.lib.log.Logger
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAdListener

open class JPSplashAdListener(val listener: JPPostListener? = null, val luckId: String, val luckTypeId: Int,val status: Int,val activity: Class<out Activity>?) : WMSplashAdListener {

    private val reportSupport = AdEventReporter(luckTypeId, activity, logger)

    override fun onSplashAdFailToLoad(error: WindMillError?, placeId: String?) {
        logger.debug("onNoAdError......" + error?.message)
        val adException = JPAdInfoFactory.createFail(luckId, error)
        val adInfo = JPAdInfoFactory.create(luckId, null)
        listener?.onFail(adException, adInfo)
            // The failure always reaches the listener, while the report depends on a non-null SDK
            // error.
            error?.let { reportSupport.reportAdShowError(adInfo, adException) }
    }

    override fun onSplashAdSuccessLoad(placeId: String?) {
        logger.debug("onAdLoaded.........timeout:$placeId")
        listener?.onAdLoadSuccess(luckId)
        // Reported by luckId because no AdInfo is available yet at load time.
        reportSupport.reportAdLoaded(luckId)
        }

    override fun onSplashAdSuccessPresent(info: AdInfo?) {
        logger.debug("onAdShow")
        val adInfo = JPAdInfoFactory.create(luckId, info)
        listener?.onAdShow(adInfo)
        // The show report is skipped when the SDK passes null info, though the listener is still
        // told.
        info?.let { reportSupport.reportAdShow(adInfo, status) }
    }

    override fun onSplashClosed(info: AdInfo?, splashEyeAd: IWMSplashEyeAd?) {
        logger.debug("onAdDismiss")
            // Dismissal is forwarded without any report, unlike the other presentation events.
            listener?.onAdDismiss(JPAdInfoFactory.create(luckId, info))
    }

    override fun onSplashAdClicked(info: AdInfo?) {
        logger.debug("onAdClick")
        val adInfo = JPAdInfoFactory.create(luckId, info)
            listener?.onAdClick(adInfo)
            // Click reporting needs non-null info; the listener callback runs either way.
            info?.let { reportSupport.reportAdClicked(adInfo) }
            }

    companion object {
        val logger: Logger = Logger.getLogger("AT:AD:Splash::")
    }

}
