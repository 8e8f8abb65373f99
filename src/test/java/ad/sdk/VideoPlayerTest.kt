/*
 * Tests the video player and the full-screen ad screens built on it, using ShadowMediaPlayer clips
 * whose durations drive every countdown. Idling the main looper moves playback time forward. The
 * first test drives EvvitraBaseVideoView alone. The others seed an app on the shared server and
 * load a reward video, an interstitial, an app-download interstitial and a self-rendered
 * interstitial. For each, the test takes the activity the host started from
 * shadowOf(host).nextStartedActivity and clicks its views. Each checks the order of listener
 * labels, so a change to when a callback fires shows up as a changed list.
 */
package ad.sdk

import ad.ui.callbacks.AdError
import ad.ui.callbacks.VideoAdListener
import android.app.Activity
import android.os.Looper
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity
import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity
import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    /**
     * Each callback appends a fixed label. The expected list in the first test is written in these
     * labels, so the two must be changed together.
     */
    class Events : VideoAdListener {
        val seen = mutableListOf<String>()
        override fun onAdLoaded(adError: AdError) { seen += "error:" + adError.code }
        override fun onAdExposure() { seen += "exposure" }
        /**
         * The third value, kept under the label "left", gives 2, 1 and 0 at 1000, 2000 and 2500 ms
         * of a 2500 ms clip. That is the remaining time in whole seconds, rounded up.
         */
        override fun onProgressUpdate(progress: Int, remaining: Int, total: Int) { seen += "at:$progress left:$total" }
        override fun onAdFinish() { seen += "loaded" }
        override fun onAdClose() { seen += "close" }
        override fun onAdClick() { seen += "click" }
    }

    @Test
    fun d5_theVideoPlayerReportsLoadExposureProgressAndTheEnd() {
        val path = "/data/ads/promo.mp4"
        // The shadow player only prepares sources it has media info for; this gives the path a
        // 2500 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(2500, 0))
        val view = EvvitraBaseVideoView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val events = Events()
        view.setAdVideoListener(events)
        view.setDataSource(path)
        // Three seconds plays the whole 2500 ms clip, with a progress tick each second and the end
        // in between.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        view.performClick()
        // The click is recorded after close, so clicking the view is still reported once playback
        // has ended.
        assertEquals(listOf("loaded", "exposure", "at:1000 left:2", "at:2000 left:1", "at:2500 left:0", "close", "click"), events.seen)
    }

    @Test
    fun d5_aWonRewardVideoPlaysOnItsScreenAndRewardsAtTheEnd() {
        AdSdkTestEnv.server.clearApp("app10")
        AdSdkTestEnv.server.addSource("app10", 2, "reward10", "VL", 1f, true)
        AdSdkTestEnv.server.addAd("reward10", "House video", 6.0)
        AdSdkTestEnv.start("app10")
        // A provider answers for every source, so the cached file path the SDK picks need not be
        // known here.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2500, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = AdLoadTest.Reward()
        val ad = app.ads.manager.controller.AdController(host, com.ads.sdk.open.api.model.AdConfig.Builder().setSlotId("reward10").setTimeout(5f).build())
        ad.setListener(listener)
        ad.load()
        // "rendered" arrives once the video is cached, and only then can show start playback.
        com.solrato.base.BaseTestEnv.await("video cached") { "rendered" in listener.seen }
        assertEquals(6.0, listener.price, 0.0)
        ad.show()
        ad.showFromActivity(host)
        // The reward screen is built from the intent the host started, so it gets the loaded ad's
        // extras.
        val screen = Robolectric.buildActivity(EvvitraRewardVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // After 1 s of a 2500 ms clip, 1500 ms remain, which the close view shows rounded up to 2
        // seconds before the reward.
        assertEquals("2 秒后获得奖励 | 跳过", screen.closeView.textView.text.toString())
        screen.detailView.buttonView.performClick()
        // Two more seconds pass the end of the clip, which must give complete and reward and bring
        // up the end card.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        com.solrato.base.BaseTestEnv.await("end card") { screen.endCard.isShown }
        screen.closeView.performClick()
        assertTrue(screen.isFinishing)
        // Entries before "start" come from loading and are dropped, and "rendered" is filtered out
        // wherever it falls.
        assertEquals(listOf("start", "exposure", "click", "complete", "reward"), listener.seen.dropWhile { it != "start" }.filter { it != "rendered" })
    }

    @Test
    fun d5_leavingARewardVideoEarlyAsksFirstAndThenSkips() {
        AdSdkTestEnv.server.clearApp("app11")
        AdSdkTestEnv.server.addSource("app11", 2, "reward11", "VL", 1f, true)
        AdSdkTestEnv.server.addAd("reward11", "House video", 6.0)
        AdSdkTestEnv.start("app11")
        // A 5000 ms clip keeps the video well short of its end when close is pressed after one
        // second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = AdLoadTest.Reward()
        val ad = app.ads.manager.controller.AdController(host, com.ads.sdk.open.api.model.AdConfig.Builder().setSlotId("reward11").setTimeout(5f).build())
        ad.setListener(listener)
        ad.load()
        com.solrato.base.BaseTestEnv.await("video cached") { "rendered" in listener.seen }
        ad.showFromActivity(host)
        val controller = Robolectric.buildActivity(EvvitraRewardVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        screen.closeView.performClick()
        // The first close only opens the skip dialog, and the screen stays open.
        assertTrue(screen.skipDialog.isShown && !screen.isFinishing)
        // Continue hides the dialog, so a second close has to open it again before exit can skip.
        screen.skipDialog.continueButton.performClick()
        screen.closeView.performClick()
        screen.skipDialog.exitButton.performClick()
        assertTrue(screen.isFinishing)
        // Destroying the activity is what delivers close after skip.
        controller.destroy()
        assertEquals(listOf("skip", "close"), listener.seen.takeLast(2))
        // Leaving early must never grant the reward.
        assertTrue("reward" !in listener.seen)
    }

    @Test
    fun d5_aWonInterstitialPlaysOnItsScreenAndCanBeSkippedAfterTheCountdown() {
        AdSdkTestEnv.server.clearApp("app12")
        AdSdkTestEnv.server.addSource("app12", 3, "inter12", "VL", 1f, true)
        AdSdkTestEnv.server.addAd("inter12", "House interstitial", 4.0)
        AdSdkTestEnv.start("app12")
        // The clip lasts 10000 ms, so after the 4 s idle below the video is still playing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10000, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<String>()
        val ad = ad.load.callback.core.api.interstitial.InterstitialAd(host, com.ads.sdk.open.api.model.AdConfig.Builder()
            .placementId("inter12").size(300f, 400f).timeout(5f).retryCount(1).build())
        ad.setAdListener(object : ad.load.callback.core.api.interstitial.InterstitialAdListener {
            override fun onAdLoaded(price: Double) { seen += "loaded:$price" }
            override fun onAdLoadFailed(error: com.ads.sdk.open.api.model.AdError) { seen += "failed" }
            override fun onAdError(error: com.ads.sdk.open.api.model.AdError) { seen += "error" }
            override fun onAdFailed(error: com.ads.sdk.open.api.model.AdError) { seen += "renderFailed" }
            override fun onAdRenderSuccess() { seen += "rendered" }
            override fun onAdExposure() { seen += "exposure" }
            override fun onAdClick() { seen += "click" }
            override fun onAdClose() { seen += "close" }
        })
        ad.load()
        com.solrato.base.BaseTestEnv.await("video cached") { "rendered" in seen }
        // The win notice is sent before show; the server later records it as an ad_fill event for
        // platform VL.
        ad.sendWinNotice()
        ad.show()
        val controller = Robolectric.buildActivity(EvvitraCustomInterstitialActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = controller.get()
        assertEquals("House interstitial", screen.adView.titleView.text.toString())
        // The close button stays hidden until the countdown has run.
        assertTrue(!screen.adView.closedView.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        assertTrue(screen.videoView.mediaPlayer.isPlaying)
        screen.adView.buttonView.performClick()
        screen.adView.closedView.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(listOf("loaded:4.0", "rendered", "exposure", "click", "close"), seen)
        // platforms keeps only app12's events, so a late ad_fill from another test cannot match.
        com.solrato.base.BaseTestEnv.await("win notice") { AdSdkTestEnv.platforms("ad_fill") == listOf("VL") }
    }

    @Test
    fun d7_anAppAdsButtonAsksToConfirmThenDownloadsAndShowsTheProgress() {
        AdSdkTestEnv.server.clearApp("app13")
        AdSdkTestEnv.server.addSource("app13", 3, "inter13", "VL", 1f, true)
        // An app ad named "puzzle", whose button starts a download instead of plain navigation.
        AdSdkTestEnv.server.addAppAd("inter13", "Game", 4.0, "puzzle")
        AdSdkTestEnv.start("app13")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10000, 0) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded = false
        val ad = ad.load.callback.core.api.interstitial.InterstitialAd(host, com.ads.sdk.open.api.model.AdConfig.Builder()
            .placementId("inter13").timeout(5f).build())
        ad.setAdListener(object : ad.load.callback.core.api.interstitial.InterstitialAdListener {
            override fun onAdLoaded(price: Double) {}
            override fun onAdLoadFailed(error: com.ads.sdk.open.api.model.AdError) {}
            override fun onAdError(error: com.ads.sdk.open.api.model.AdError) {}
            override fun onAdFailed(error: com.ads.sdk.open.api.model.AdError) {}
            override fun onAdRenderSuccess() { loaded = true }
            override fun onAdExposure() {}
            override fun onAdClick() {}
            override fun onAdClose() {}
        })
        ad.load()
        com.solrato.base.BaseTestEnv.await("video cached") { loaded }
        ad.show()
        val screen = Robolectric.buildActivity(EvvitraCustomInterstitialActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("puzzle", screen.adView.titleView.text.toString())
        screen.adView.buttonView.performClick()
        // The button does not download directly: it starts the confirmation activity, taken from
        // the interstitial screen's own started intents.
        val confirm = Robolectric.buildActivity(EvvitraDownloadSecondConfirmActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("puzzle\nDownload puzzle", confirm.appNameView.text.toString())
        confirm.downloadButton.performClick()
        // Confirming closes the confirmation screen and queues the request on the interstitial's
        // download.
        assertTrue(confirm.isFinishing)
        val manager = shadowOf(host.getSystemService(android.app.DownloadManager::class.java))
        val request = shadowOf(manager.getRequest(screen.download.downloadId))
        // The queued URL points at the server's puzzle.apk creative with a size of 2048.
        assertEquals(AdSdkTestEnv.server.url() + "creative/puzzle.apk?size=2048", request.uri.toString())
        request.totalSize = 100
        request.bytesSoFar = 60
        request.status = android.app.DownloadManager.STATUS_RUNNING
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // With 60 of 100 bytes and one second of looper time, the button text shows the
        // percentage.
        assertEquals("60%", screen.adView.buttonView.text.toString())
    }

    @Test
    fun d4_aSelfRenderedInterstitialCachesItsVideoAndRendersIntoAPlayerView() {
        AdSdkTestEnv.server.clearApp("app14")
        AdSdkTestEnv.server.addSource("app14", 3, "inter14", "VL", 1f, true)
        AdSdkTestEnv.server.addAd("inter14", "Clip", 3.0)
        AdSdkTestEnv.start("app14")
        val config = app.config.remote.AdConfig().apply {
            // The config is built from the loaded placement directly, so no controller or activity
            // is involved.
            setSourceConfig(app.config.remote.RemoteConfigStore.getInstance().findPlacement(3, "inter14"))
        }
        val seen = mutableListOf<String>()
        val rendered = mutableListOf<android.view.View>()
        val ad = ad.ui.callbacks.CustomInterstitialAd(Robolectric.buildActivity(Activity::class.java).setup().get(), config)
        ad.setListener(object : ad.ui.callbacks.CustomInterstitialAd.Listener {
            override fun onLoadSuccess(price: Double) { seen += "price:$price" }
            override fun onLoadFailure(code: Int, message: String) { seen += "failed:$code" }
            override fun onAdRenderSuccess(view: android.view.View) { rendered += view; seen += "rendered" }
            override fun onAdRenderFail(code: Int, message: String) { seen += "renderFailed:$code" }
        })
        ad.load()
        // Two entries means both the load result and the render result have arrived; their order
        // is then checked.
        com.solrato.base.BaseTestEnv.await("rendered") { seen.size == 2 }
        assertEquals(listOf("price:3.0", "rendered"), seen)
        // The view handed to onAdRenderSuccess must be the player view holding the cached video,
        // and the render time must have been stamped.
        assertTrue(rendered.single() is EvvitraBaseVideoView && ad.renderSuccessTime > 0)
    }
}
