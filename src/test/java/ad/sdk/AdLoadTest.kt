/*
 * Robolectric tests that drive the whole ad flow against the local server held by AdSdkTestEnv.
 * Each test clears an app on the server, registers sources (slot kind, slot id, platform, price,
 * whether it bids), starts the SDK for that app, then loads and shows ads. Each test then checks
 * the listener callbacks and the events the server received. Slot kinds 2, 3 and 4 are used with
 * reward, interstitial and splash ads. Because the environment is shared, each test uses its own
 * app and slot names, so server state doesn't leak between tests.
 */
package ad.sdk

import ad.load.callback.AdConfigRequester
import ad.load.callback.core.api.interstitial.InterstitialAdListener
import ad.load.callback.core.api.interstitial.InterstitialAd
import ad.load.callback.config.ServiceConfigListener
import ad.sdk.core.util.math.AdError
import android.app.Activity
import android.widget.FrameLayout
import cn.evvitra.ad.inland.ad.AdView
import app.ads.manager.controller.AdController
import app.ads.manager.controller.AdListener
import app.config.remote.ConfigResponse
import app.config.remote.RemoteConfigStore
import com.ads.sdk.open.api.model.AdConfig
import com.ads.sdk.open.api.splash.SplashAd
import com.ads.sdk.open.api.splash.SplashAdListener
import com.solrato.base.BaseTestEnv.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import androidx.core.view.isVisible
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ads.NetworkAdapterStandIn

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    /**
     * One environment object is shared by every test; the server keeps its state between tests,
     * which is why each test starts with clearApp.
     */
    private val env = AdSdkTestEnv
    private val server get() = env.server

    /**
     * A fresh activity, created and moved through its lifecycle by Robolectric.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun d1_startFetchesTheConfigStoresItsPlacementsAndScansInstalledApps() {
        server.clearApp("app1")
        // The arguments are app, slot kind, slot id, platform, price, and whether the source bids.
        server.addSource("app1", 2, "reward1", "VB", 3f, true)
        server.addSource("app1", 3, "inter1", "VK", 2f, false)
        // Makes this app's config ask for the installed-app scan; the later await waits for the
        // test app's own package to show up in the store's list.
        server.setCollectInstalled("app1", true)
        env.start("app1")
        val store = RemoteConfigStore.getInstance()
        // Each placement must hold exactly the one source just added; single() fails on zero
        // sources or several.
        assertEquals("VB", store.findPlacement(2, "reward1").sources.single().platformName)
        assertEquals("VK", store.findPlacement(3, "inter1").sources.single().platformName)
        await("installed apps") { store.packages?.contains(RuntimeEnvironment.getApplication().packageName) == true }
        // The config fetch itself is reported as a net_resp event with code 200 and name config.
        await("config request record") { server.events("net_resp").any { it.get("code").asInt == 200 && it.get("name").asString == "config" } }
    }

    @Test
    fun d1_aConfigRefusedByTheServerComesBackAsError10000() {
        server.clearApp("app5")
        server.addSource("app5", 2, "reward5", "VB", 3f, true)
        // The SDK is started normally first, so that the failing request below runs against a
        // working setup.
        env.start("app5")
        var error: AdError? = null
        // The server refuses an app id it doesn't know with 403, and the requester reports that as
        // code 10000 with the status in the message.
        AdConfigRequester.requestAdConfig("no-such-app", "key", object : ServiceConfigListener {
            override fun onSuccess(config: ConfigResponse) {}
            override fun onError(e: AdError) { error = e }
        })
        // The request answers asynchronously, so the test waits until onError has stored the
        // error.
        await("config error") { error != null }
        assertEquals(10000, error!!.code)
        assertTrue(error!!.message.contains("403"))
    }

    /**
     * Records each callback as a word, in order, plus the price from a successful load, so tests
     * can compare whole sequences.
     */
    class Reward : AdListener {
        val seen = mutableListOf<String>()
        /**
         * -1 means no load has succeeded yet.
         */
        var price = -1.0
        override fun onAdLoadSuccess(price: Double) { this.price = price; seen += "loaded" }
        override fun onAdLoadFailure(error: com.ads.sdk.open.api.model.AdError) { seen += "fail:" + error.code }
        override fun onAdShowFailure(error: com.ads.sdk.open.api.model.AdError) { seen += "showFail" }
        override fun onAdPlayFailure(error: com.ads.sdk.open.api.model.AdError) { seen += "playFail" }
        override fun onAdRenderFailure(error: com.ads.sdk.open.api.model.AdError) { seen += "renderFail" }
        override fun onAdRenderSuccess() { seen += "rendered" }
        override fun onAdExposure() { seen += "exposure" }
        override fun onAdClick() { seen += "click" }
        override fun onAdClose() { seen += "close" }
        override fun onAdVideoSkip() { seen += "skip" }
        override fun onVideoStart() { seen += "start" }
        override fun onVideoCompleted() { seen += "complete" }
        override fun onRewarded() { seen += "reward" }
    }

    /**
     * Builds a reward request for a slot, with a fixed full-screen size and timeout.
     */
    private fun rewardConfig(slot: String) = AdConfig.Builder().setSlotId(slot).setAdSize(1080f, 1920f).setTimeout(5f).setOrientation(2).build()

    @Test
    fun d2_rewardBidsThenRunsTheWaterfallAboveTheBidAndTheWinnerIsShownAndNotified() {
        server.clearApp("app2")
        server.addSource("app2", 2, "reward2", "VB", 3f, true)
        server.addSource("app2", 2, "reward2", "VL", 1f, true)
        server.addSource("app2", 2, "reward2", "VS", 4f, false)
        server.addSource("app2", 2, "reward2", "VK", 9f, false)
        // The house ad at 6.0 is what the bidding source VL bids, as the ad_bid check at the end
        // confirms.
        server.addAd("reward2", "House video", 6.0)
        env.start("app2")
        val activity = activity()
        val listener = Reward()
        val ad = AdController(activity, rewardConfig("reward2"))
        ad.setListener(listener)
        ad.load()
        // Loading ends with the render callback after the load callback, so once rendered is last,
        // the ad is ready to show.
        await("reward loaded") { "loaded" in listener.seen && listener.seen.last() == "rendered" }
        // Waterfall sources priced above the 6.0 bid are tried: VK at 9 is tried and VS at 4 is
        // not, so VK wins at 9.0.
        assertEquals(9.0, listener.price, 0.0)
        ad.show()
        // Both show calls run; the last four callbacks must then be exposure, video start,
        // completion and reward, in that order.
        ad.showFromActivity(activity)
        assertEquals(listOf("exposure", "start", "complete", "reward"), listener.seen.takeLast(4))
        // Only the winner gets the win notice and the impression report.
        await("win notice and exposure") { env.platforms("ad_fill") == listOf("VK") && env.platforms("ad_imp") == listOf("VK") }
        // VB and VL are requested as bidders and VK as the waterfall source; VS, priced below the
        // bid, never is.
        await("loads") { env.platforms("ad_req").sorted() == listOf("VB", "VK", "VL") }
        assertTrue(server.events("ad_bid").any { it.get("platform").asString == "VL" && it.get("event").asString == "bid_success" && it.get("price").asDouble == 6.0 })
    }

    @Test
    fun d2_aSourcesPriceIsItsFloorWithItsShareRatioOnTop() {
        // A source parsed straight from JSON, with floor 4 and share ratio 1.5.
        val source = com.google.gson.Gson().fromJson("""{"bidfloor":4,"platformName":"VK","shareRatio":1.5,"config":{}}""",
            ConfigResponse.ConfigData.PlacementGroup.Placement.AdSource::class.java)
        // The price is the floor times the ratio: 4 × 1.5 = 6.
        assertEquals(6, ad.load.callback.BaseAdSourceData(cn.evvitra.ad.inland.ku.EvvitraKuAdapter(), null, source, null, "id").price)
    }

    @Test
    fun d2_d4_aSplashWonByTheSelfRenderedBidIsRenderedIntoTheContainer() {
        server.clearApp("app3")
        server.addSource("app3", 4, "splash3", "VB", 3f, true)
        server.addSource("app3", 4, "splash3", "VL", 1f, true)
        server.addSource("app3", 4, "splash3", "VK", 5f, false)
        // VK's fixed price of 5 is below the 6.0 house bid, so VK is never requested and VL wins
        // at 6.0.
        server.addAd("splash3", "House splash", 6.0)
        env.start("app3")
        val seen = mutableListOf<String>()
        var price = 0.0
        val view = showSplash("splash3", seen) { price = it }
        assertEquals(6.0, price, 0.0)
        // The self-rendered view shows the house ad's text and a tip with the winning price.
        assertEquals("House splash", view.canvas.actionView.text)
        assertEquals("Sold for 6.0", view.canvas.tipsView.text)
        val before = view.canvas.skipSeconds
        // One second of main-looper time must lower the skip countdown without running it out.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(view.canvas.skipSeconds in 1 until before)
        // The skip label shows the current count after a fixed prefix and two spaces.
        assertEquals("跳过  ${view.canvas.skipSeconds}", view.canvas.skipView.textView.text)
        // Clicking the half circle reports a click whose target is "hotsplot"; the skip button
        // then gives skip and close.
        view.canvas.halfCircleView.performClick()
        view.canvas.skipView.performClick()
        assertEquals(listOf("loaded", "rendered", "exposure", "click", "skip", "close"), seen)
        await("win notice and click") { env.platforms("ad_fill") == listOf("VL") && server.events("ad_clk").any { it.get("target")?.asString == "hotsplot" } }
        assertFalse(env.platforms("ad_req").contains("VK"))
    }

    /** Loads the slot's splash, shows it in a container and records its callbacks in seen; its view. */
    private fun showSplash(slot: String, seen: MutableList<String>, onPrice: (Double) -> Unit = {}): AdView {
        val activity = activity()
        val splash = SplashAd(activity, AdConfig.Builder().setSlotId(slot).setAdSize(1080f, 1920f).setTimeout(5f).build())
        splash.setListener(object : SplashAdListener {
            override fun onAdLoaded(p: Double) { onPrice(p); seen += "loaded" }
            override fun onAdLoadFailed(error: com.ads.sdk.open.api.model.AdError) { seen += "failed" }
            override fun onAdLoadFailure(error: com.ads.sdk.open.api.model.AdError) { seen += "failure" }
            override fun onAdShowFailure(error: com.ads.sdk.open.api.model.AdError) { seen += "showFailure" }
            override fun onAdRenderSuccess() { seen += "rendered" }
            override fun onAdExposure() { seen += "exposure" }
            override fun onAdClick() { seen += "click" }
            override fun onAdClose() { seen += "close" }
            override fun onAdSkip() { seen += "skip" }
        })
        // Waits until the ad has rendered before showing it; the AdView ends up as the container's
        // first child, which is returned.
        splash.load()
        await("splash rendered") { "rendered" in seen }
        splash.show()
        val container = FrameLayout(activity)
        splash.showFromView(container)
        return container.getChildAt(0) as AdView
    }

    @Test
    fun d4_splashesServedWithAShakeTwistOrSwipeRangeAreClickedByThatGesturePastIt() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // Robolectric's sensor manager starts with no accelerometer, so one is added for the shake
        // and twist readings.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        fun tilt(x: Float, y: Float, z: Float) {
            Thread.sleep(120) // the sensor helper takes a reading at most every 100 ms of the wall clock
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(x, y, z)).build())
        }
        // A swipe is a down at y 500, then a move and an up at toY, all at x 100; the distance
        // moved is 500 minus toY.
        fun swipe(circle: android.view.View, toY: Float) = listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)
            .forEach { (action, y) -> circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        // The canvas's looping tilt and arrow animations would move Robolectric's clock on at each
        // frame, running the skip countdown out at once; the frames wait while the gestures run.
        ShadowChoreographer.setPaused(true)
        try {
            // Each gesture gets its own app and slot. The three numbers go to setGestures, and
            // only one of them is non-zero for each gesture.
            mapOf("shake" to listOf(0, 300, 0), "twist" to listOf(0, 0, 300), "swipe" to listOf(40, 0, 0)).forEach { (gesture, ranges) ->
                val app = "app_$gesture"
                server.clearApp(app)
                server.addSource(app, 4, gesture, "VL", 1f, true)
                server.setGestures(app, 4, gesture, ranges[0], ranges[1], ranges[2])
                server.addAd(gesture, "Gesture splash", 6.0)
                env.start(app)
                val seen = mutableListOf<String>()
                val canvas = showSplash(gesture, seen).canvas
                // Swipe splashes show the arrow and hide the phone icon; shake and twist splashes
                // do the opposite.
                assertEquals(listOf(gesture == "swipe", gesture != "swipe"), listOf(canvas.arrow1, canvas.phoneIconContainer).map { it.isVisible })
                // The first reading sets a baseline and a small change must not click. For a
                // swipe, 500 to 490 moves 10, under the 40 range, while 500 to 300 moves 200, past
                // it.
                when (gesture) {
                    "shake" -> { tilt(0f, 0f, 0f); tilt(0f, 0f, 1f); assertFalse("click" in seen); tilt(0f, 0f, 41f) }
                    "twist" -> { tilt(0f, 0f, 0f); tilt(1f, 0f, 0f); assertFalse("click" in seen); tilt(31f, 40f, 0f) }
                    else -> { swipe(canvas.halfCircleView, 490f); assertFalse("click" in seen); swipe(canvas.halfCircleView, 300f) }
                }
                // Exactly one click follows, so the gesture fires once and nothing else is
                // reported.
                assertEquals(listOf("loaded", "rendered", "exposure", "click"), seen)
                // The gesture goes out as an ad_trigger event named after the gesture, not as
                // ad_clk.
                await("$gesture report") { server.events("ad_trigger").any { it.get("appId").asString == app && it.get("event").asString == gesture } }
            }
        } finally {
            // Restores frame callbacks even when an assertion fails, so later tests animate
            // normally.
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun d2_anInterstitialWhoseSourcesDoNotAnswerTimesOut() {
        server.clearApp("app4")
        server.addSource("app4", 3, "inter4", "VB", 3f, true)
        server.addSource("app4", 3, "inter4", "VK", 5f, false)
        env.start("app4")
        // VB's NetworkAdapterStandIn never answers, so bidding can't finish before the timeout.
        NetworkAdapterStandIn.silent.add("VB")
        val failures = mutableListOf<String>()
        val ad = InterstitialAd(activity(), com.ads.sdk.open.api.model.AdConfig.Builder()
            .placementId("inter4").size(300f, 400f).timeout(1f).retryCount(4).build())
        ad.setAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(price: Double) { failures += "loaded" }
            override fun onAdLoadFailed(error: com.ads.sdk.open.api.model.AdError) { failures += error.code }
            override fun onAdError(error: com.ads.sdk.open.api.model.AdError) {}
            override fun onAdFailed(error: com.ads.sdk.open.api.model.AdError) {}
            override fun onAdRenderSuccess() {}
            override fun onAdExposure() {}
            override fun onAdClick() {}
            override fun onAdClose() {}
        })
        ad.load()
        await("timeout") { failures.isNotEmpty() }
        // Exactly one failure is reported, with code 10005.
        assertEquals(listOf("10005"), failures)
        // a bid that comes after the timeout is not taken
        val late = ad.loader.bidSource.sources[0].adapter as NetworkAdapterStandIn
        late.loadListener.onAdBiddingSuccess(9.0)
        // Drains the main looper, so any callback the late bid would post has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("10005"), failures)
    }
}
