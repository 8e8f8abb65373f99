/*
 * Runs VideoDownloadTask on the test thread against AdSdkServer creatives, saving into the app's
 * cache directory through a VideoAdOwner. The owner's AdEventListener gets completion or an error,
 * and Events records only those two. A served file must arrive byte for byte and mark the owner
 * downloaded with a download time. A missing file must give the HTTP code as the error and leave
 * the owner not downloaded.
 */
package ad.sdk

import ad.ui.callbacks.AdEventListener
import ad.ui.callbacks.VideoDownloadTask
import ad.ui.callbacks.video.VideoAdOwner
import app.config.remote.AdClickEvent
import com.solrato.base.BaseTestEnv.await
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.AdSdkServer

@RunWith(RobolectricTestRunner::class)
class VideoDownloadTest {
    /**
     * Records only "complete" and "error:<code>"; the other callbacks are ignored so the lists
     * compared stay short.
     */
    class Events : AdEventListener {
        val seen = mutableListOf<String>()
        override fun onProgress(progress: Int) {}
        override fun onDuration(duration: Int) {}
        override fun onAdShow() {}
        override fun onAdExposure() {}
        override fun onAdComplete() { seen += "complete" }
        override fun onAdSkip() {}
        override fun onEvent(clickEvent: AdClickEvent) {}
        override fun onSizeChanged(width: Int, height: Int) {}
        override fun onError(code: Int, msg: String?) { seen += "error:$code" }
    }

    private val server = AdSdkTestEnv.server
    /**
     * Paths go under the Robolectric application's cache directory, so each test gets a writable
     * location.
     */
    private fun cache(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).path

    @Test
    fun d7_aVideoAdsFileIsDownloadedToItsCachePath() {
        val events = Events()
        val owner = VideoAdOwner(cache("promo.mp4"), events)
        VideoDownloadTask(owner, server.url() + "creative/promo.mp4?size=10000").run()
        await("download") { events.seen.isNotEmpty() }
        assertEquals(listOf("complete"), events.seen)
        assertTrue(owner.downloaded && owner.downloadTime > 0)
        // The expected bytes come from the same AdSdkServer.creative name and size of 10000 that
        // the URL asks for.
        assertArrayEquals(AdSdkServer.creative("promo.mp4", 10000), File(owner.savePath).readBytes())
    }

    @Test
    fun d7_aMissingFileIsReportedAsAnErrorWithTheHttpCode() {
        val events = Events()
        val owner = VideoAdOwner(cache("gone.mp4"), events)
        // With no such creative, the server answers 404 and the task reports that code through
        // onError.
        VideoDownloadTask(owner, server.url() + "creative/gone.mp4").run()
        await("error") { events.seen.isNotEmpty() }
        assertEquals(listOf("error:404"), events.seen)
        assertTrue(!owner.downloaded)
    }
}
