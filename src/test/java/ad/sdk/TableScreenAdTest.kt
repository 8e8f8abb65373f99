/*
 * Tests TableScreenRequester with AdRequester.responder replaced by a fixed function, so responses
 * are built locally. A response with two groups of one ad each must give one TableScreenAd per ad
 * from every group. The first ad is then bound to a TanxAdView, and its click and shake must reach
 * ClickTracker with their click types. When the view's monitor finishes, the ad must be marked
 * interacted and finished. An empty response must end in onError, and RequestTracker records the
 * success or error outcome.
 */
package ad.sdk

import ad.tablescreen.TableScreenAd
import ad.tablescreen.request.TableScreenRequester
import ad.view.AdViewListener
import android.app.Activity
import com.adsdk.core.engine.ad.bean.AdInfoBean
import com.adsdk.core.engine.ad.bean.AdResponse
import com.adsdk.core.engine.ad.click.ClickTracker
import com.adsdk.core.engine.ad.loader.AdLoader
import com.adsdk.core.engine.ad.request.AdRequester
import com.adsdk.core.engine.model.AdError
import com.adsdk.core.engine.model.AdSlot
import com.adsdk.core.engine.track.ClickType
import com.adsdk.core.engine.track.report.RequestTracker
import com.alimm.tanx.core.ad.view.TanxAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableScreenAdTest {
    @Test
    fun d8_tableScreenAdsAreBuiltFromEveryGroupAndTheirClicksAndShakesAreReported() {
        // The responder is static, so each test sets its own before requesting.
        AdRequester.responder = java.util.function.Function { slot ->
            AdResponse("home").apply {
                adGroups += AdResponse.AdGroup().apply { ads += AdInfoBean("a1", "first") }
                adGroups += AdResponse.AdGroup().apply { ads += AdInfoBean("a2", "second") }
            }
        }
        val loaded = mutableListOf<TableScreenAd>()
        TableScreenRequester().requestAds(AdSlot("table1", "home"), object : AdLoader.AdListener {
            override fun onSuccess(ads: List<*>) { ads.forEach { loaded += it as TableScreenAd } }
            override fun onTimeout() {}
            override fun onError(error: AdError) {}
        }, 1000)
        // The result is checked right after requestAds with no await, so the ads are delivered
        // before that call returns.
        assertEquals(listOf("a1", "a2"), loaded.map { it.adInfo.id })
        assertTrue(RequestTracker.results.contains("table_screen_request_invoke:success"))

        val ad = loaded[0]
        val view = TanxAdView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val bound = mutableListOf<Any>()
        ad.bindAdView(view, object : AdViewListener<TableScreenAd> {
            override fun onAdReady(ad: TableScreenAd) {}
            override fun onAdBound(adView: TanxAdView, ad: TableScreenAd) { bound += ad }
        })
        // The click is reported as TABLE_SCREEN_CLICK and the shake as SHAKE_NAVIGATE, each as the
        // latest entry in ClickTracker.
        ad.onClick("bulletin", "qq")
        assertEquals(ClickType.TABLE_SCREEN_CLICK, ClickTracker.getInstance().reported.last().clickType)
        ad.onShake()
        assertEquals(ClickType.SHAKE_NAVIGATE, ClickTracker.getInstance().reported.last().clickType)
        // By this point the listener has been handed the same ad twice, after the bind, the click
        // and the shake.
        assertEquals(listOf<Any>(ad, ad), bound)
        // Calling the monitor's listener by hand stands for the view finishing.
        view.monitor.listener.onFinished()
        assertTrue(ad.interacted && ad.finished)
    }

    @Test
    fun d8_aResponseWithoutAdsIsAnError() {
        AdRequester.responder = java.util.function.Function { AdResponse("home") }
        val errors = mutableListOf<String>()
        TableScreenRequester().requestAds(AdSlot("table2", "home"), object : AdLoader.AdListener {
            override fun onSuccess(ads: List<*>) {}
            override fun onTimeout() {}
            override fun onError(error: AdError) { errors += error.message }
        }, 1000)
        // A response with no groups gives exactly one error with this message, and onSuccess is
        // never called.
        assertEquals(listOf("adInfo adCount is null"), errors)
        assertTrue(RequestTracker.results.contains("table_screen_request_invoke:error"))
    }
}
