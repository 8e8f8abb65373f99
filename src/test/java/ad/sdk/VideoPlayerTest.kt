package ad.sdk

import ad.ui.callbacks.AdError
import ad.ui.callbacks.VideoAdListener
import android.app.Activity
import android.os.Looper
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    class Events : VideoAdListener {
        val seen = mutableListOf<String>()
        override fun onAdLoaded(adError: AdError) { seen += "error:" + adError.code }
        override fun onAdExposure() { seen += "exposure" }
        override fun onProgressUpdate(progress: Int, remaining: Int, total: Int) { seen += "at:$progress left:$total" }
        override fun onAdFinish() { seen += "loaded" }
        override fun onAdClose() { seen += "close" }
        override fun onAdClick() { seen += "click" }
    }

    @Test
    fun d5_theVideoPlayerReportsLoadExposureProgressAndTheEnd() {
        val path = "/data/ads/promo.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(2500, 0))
        val view = EvvitraBaseVideoView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val events = Events()
        view.setAdVideoListener(events)
        view.setDataSource(path)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        view.performClick()
        assertEquals(listOf("loaded", "exposure", "at:1000 left:2", "at:2000 left:1", "at:2500 left:0", "close", "click"), events.seen)
    }
}
