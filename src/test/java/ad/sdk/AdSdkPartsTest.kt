/*
 * Tests single parts of the ad SDK under Robolectric against the shared AdSdkTestEnv server. The
 * parts are a JM splash through the waterfall, the event thread's reports, the bitmap cache's size
 * accounting, weighted UI templates, APK download progress and the price presenter's range
 * callbacks. Each server-backed test first clears and seeds its own app id, then calls env.start
 * so the SDK loads that app's remote config before the code under test runs. Callbacks write into
 * local variables or lists, which are polled with await or checked after idling the main looper.
 */
package ad.sdk

import ad.load.callback.WaterfallAdSource
import ad.sdk.core.EventHandlerThread
import ad.sdk.core.lib.app.AppStartup
import android.app.Activity
import app.ads.jd.adapter.JdPrivateInfoController
import app.ads.jd.adapter.JdSdkInitializer
import com.ads.sdk.open.api.model.AdConfig
import com.ads.sdk.open.api.model.AdError
import com.ads.sdk.open.api.splash.SplashAd
import com.ads.sdk.open.api.splash.SplashAdListener
import com.solrato.base.BaseTestEnv.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.DeviceInfoProvider
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.GeoPoint

@RunWith(RobolectricTestRunner::class)
class AdSdkPartsTest {
    /**
     * env is one object for the whole run, so its server and recorded events are shared by every
     * test class; each test therefore uses an app id and slot of its own.
     */
    private val env = AdSdkTestEnv

    @Test
    fun d9_aJdSplashStartsTheInHouseSdkAndItsPrivacyControllerReadsTheAppsDeviceInfo() {
        env.server.clearApp("app6")
        // The splash slot gets a single JM source, so the waterfall has only that source to win.
        env.server.addSource("app6", 4, "splash6", "JM", 4f, false)
        env.start("app6")
        // The provider is replaced after start and before load; the privacy controller built at
        // the end must report exactly these overrides.
        AdSdkManager.getInstance().config.deviceInfo = object : DeviceInfoProvider() {
            override fun isCanUseLocation() = false
            override fun getLocation() = GeoPoint().apply { latitude = 30.5; longitude = 114.3 }
            override fun isCanReadAppList() = false
            override fun isCanUsePhoneState() = true
            override fun getImei() = "866000000000001"
            override fun getOaid() = ""
            override fun isCanUseGaid() = false
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts below zero so the await can tell "not loaded yet" from the real price, which for
        // this source is 0.0.
        var price = -1.0
        val splash = SplashAd(activity, AdConfig.Builder().setSlotId("splash6").setTimeout(5f).build())
        splash.setListener(object : SplashAdListener {
            override fun onAdLoaded(p: Double) { price = p }
            override fun onAdLoadFailed(error: AdError) {}
            override fun onAdLoadFailure(error: AdError) {}
            override fun onAdShowFailure(error: AdError) {}
            override fun onAdRenderSuccess() {}
            override fun onAdExposure() {}
            override fun onAdClick() {}
            override fun onAdClose() {}
            override fun onAdSkip() {}
        })
        // load is asynchronous; onAdLoaded is what moves price to zero or above.
        splash.load()
        await("JD splash") { price >= 0 }
        assertEquals(0.0, price, 0.0)
        assertTrue(splash.winner() is WaterfallAdSource)
        // Loading through the JM source must, as a side effect, have initialized JdSdkInitializer
        // and started AppStartup.
        assertTrue(JdSdkInitializer.instance.initialized && AppStartup.started)
        // A fresh controller reports the values of the provider set above: the IMEI, latitude
        // 30.5, location off and phone state on.
        val privacy = JdPrivateInfoController()
        assertEquals("866000000000001", privacy.imei)
        assertEquals(30.5, privacy.location.lat, 0.0)
        assertTrue(!privacy.isCanUseLocation && privacy.isCanUsePhoneState)
    }

    @Test
    fun d10_theEventThreadSendsItsEventsToTheReportAddress() {
        env.server.clearApp("app7")
        env.server.addSource("app7", 2, "reward7", "VB", 1f, true)
        env.start("app7")
        // The await matches both the event type 3 and the data name, so a report of another kind
        // or a late one from another test does not satisfy it.
        EventHandlerThread().sendEvent(3, 0, """{"name":"start"}""")
        await("event") { env.server.events("report").any { it.get("type").asInt == 3 && it.getAsJsonObject("data").get("name").asString == "start" } }
    }

    @Test
    fun d10_theBitmapCacheCountsBitmapsByTheirSizeInKib() {
        // With 32 x 24 ARGB_8888 bitmaps, each is 32 * 24 * 4 = 3072 bytes, that is 3 KiB. Two of
        // them make 6 KiB, which is over the limit of 4, so putting the second evicts the first.
        val cache = ad.sdk.core.BitmapLruCache(4)
        cache.put("first", android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888))
        cache.put("second", android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888))
        assertTrue(cache.get("first") == null && cache.get("second") != null)
    }

    @Test
    fun d7_theUiModelIsPickedFromThePlacementsWeightedTemplates() {
        env.server.clearApp("app8")
        env.server.addSource("app8", 2, "reward8", "VL", 1f, true)
        // Template 9 has weight 100 and template 7 has weight 0, so a weighted pick may only ever
        // return 9.
        env.server.addTemplate("app8", 2, "reward8", 9, 100)
        env.server.addTemplate("app8", 2, "reward8", 7, 0)
        env.start("app8")
        val config = app.config.remote.AdConfig()
        config.setSourceConfig(app.config.remote.RemoteConfigStore.getInstance().findPlacement(2, "reward8"))
        // The pick is repeated so that a random draw that could land on the zero-weight template
        // would show up.
        repeat(5) { assertEquals(9, ad.ui.callbacks.CustomUiModelUtils.pickUiModel(config).id) }
        assertEquals("template9", ad.ui.callbacks.CustomUiModelUtils.pickUiModel(config).main.style)
    }

    @Test
    fun d7_anApkDownloadReportsItsProgressUntilItCompletes() {
        env.server.clearApp("app9")
        env.server.addSource("app9", 3, "inter9", "VB", 1f, true)
        env.start("app9")
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        val seen = mutableListOf<String>()
        val config = app.config.remote.AdConfig().apply { setPlatformName("VL"); setAdUnitId("apk9") }
        // The size query sets how large the served APK is; the progress itself comes from the
        // DownloadManager request edited below.
        val session = ad.ui.callbacks.DownloadSession(application, config, env.server.url() + "creative/game.apk?size=100")
        session.start(object : ad.ui.callbacks.AdActionCallback {
            override fun onShow() {}
            override fun onDuration(duration: Int) {}
            override fun onProgress(progress: Int) { seen += "$progress%" }
            override fun onError(msg: String) { seen += "error" }
            override fun onComplete() { seen += "complete" }
            override fun onSkip() {}
            override fun onClose() {}
            override fun onReplay() {}
        })
        val manager = application.getSystemService(android.app.DownloadManager::class.java)
        // Robolectric's DownloadManager never downloads anything, so the session's request is
        // found by its downloadId and its fields are set by hand.
        val request = org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(manager).getRequest(session.downloadId))
        request.totalSize = 100
        request.bytesSoFar = 40
        request.status = android.app.DownloadManager.STATUS_RUNNING
        // One second of main-looper time lets the session see the running state: 40 of 100 bytes
        // gives "40%".
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS)
        request.status = android.app.DownloadManager.STATUS_SUCCESSFUL
        // After the switch to successful, the session reports 100% and then completes, in that
        // order.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf("40%", "100%", "complete"), seen)
        assertTrue(!session.isRegistered)
        // Only this unit's percents are kept, and they are sorted because the server may receive
        // the two reports in either order.
        await("progress reports") {
            env.server.events("dw_progress").filter { it.get("adUnitId")?.asString == "apk9" }.map { it.get("percent").asInt }.sorted() == listOf(40, 100)
        }
    }

    @Test
    fun d7_thePricePresenterHandsOnTheBestPriceAndTheRangeOffered() {
        env.server.clearApp("app15")
        env.server.addSource("app15", 1, "feed15", "VL", 1f, true)
        env.server.addAd("feed15", "cheap", 5.0)
        env.server.addAd("feed15", "dear", 8.0)
        env.start("app15")
        val config = app.config.remote.AdConfig().apply {
            setSourceConfig(app.config.remote.RemoteConfigStore.getInstance().findPlacement(1, "feed15"))
            // The floor of 2 is below both ads, so neither is filtered out.
            setBidFloor(2f)
        }
        val seen = mutableListOf<String>()
        val presenter = ad.ui.callbacks.PricePresenter(object : ad.ui.callbacks.PricePresenter.RangeListener {
            override fun setMinPrice(price: Double) { seen += "min:$price" }
            override fun setMaxPrice(price: Double) { seen += "max:$price" }
            override fun setBidType(bidType: Int) { seen += "bidType:$bidType" }
        }, object : ad.ui.callbacks.PricePresenter.Callback {
            override fun onPrice(price: Double) { seen += "price:$price" }
            override fun onFailure(code: Int, message: String) { seen += "failure:$code" }
        })
        presenter.request(config)
        // The check runs as soon as the first entry appears, so all four callbacks must have
        // arrived together. The minimum and maximum are the lowest and highest offered prices, and
        // the price passed on is the best one, 8.0.
        await("price") { seen.isNotEmpty() }
        assertEquals(listOf("min:5.0", "max:8.0", "bidType:0", "price:8.0"), seen)
        assertEquals("8.0", presenter.priceText)
    }
}
