/*
 * Implements the banner ad listener with every callback left empty. As a result, banner loads,
 * shows, clicks, closes, errors and auto-refreshes are neither forwarded to the JPPostListener nor
 * reported. The class is open, so a subclass must override each callback it needs.
 */
package com.dalvitec.acndab.ads.listener

import android.app.Activity
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import lib.logging.impl.lib.log.Logger
import com.windmill.sdk.WindMillError
import com.windmill.sdk.banner.WMBannerAdListener
import com.windmill.sdk.models.AdInfo

/**
 * @desc : 事件监听器(支持继承)
 */
open class JPBannerListener(
    val listener: JPPostListener? = null,
    val luckId: String,
    val luckTypeId: Int,
    val status: Int,
    val activity: Class<out Activity>?
) : WMBannerAdListener {

    companion object {
        val logger = Logger.getLogger("AT:AD:Banner::")
    }

    private val reporter = AdEventReporter(luckTypeId, activity, logger)

    /**
     * A subclass calling super here, or in any other callback below, gets no behaviour, because
     * every body is empty.
     */
    override fun onAdLoadSuccess(adId: String?) {

    }

    override fun onAdShown(adInfo: AdInfo?) {

    }

    override fun onAdClicked(adInfo: AdInfo?) {

    }

    override fun onAdClosed(adInfo: AdInfo?) {

    }

    override fun onAdLoadError(error: WindMillError?, adId: String?) {

    }

    override fun onAdAutoRefreshed(adInfo: AdInfo?) {

    }

    override fun onAdAutoRefreshFail(error: WindMillError?, adId: String?) {

    }
}
