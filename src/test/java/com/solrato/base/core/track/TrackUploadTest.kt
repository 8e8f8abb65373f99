/*
 * Sends events through JinpingAnalytics and inspects the log lines the test server received: an
 * ad-show event arrives with its code, type and the registered device's tags, and after one
 * refused upload its rows go out on the next flush.
 */
package com.solrato.base.core.track

import android.app.Application
import com.solrato.base.BaseTestEnv
import com.solrato.base.jpbase.JinpingAnalytics
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackUploadTest {
    /**
     * Properties from the event JSON arrive prefixed with p:, so ad_id is matched as p:ad_id; each
     * test uses its own marker to tell its lines apart.
     */
    private fun uploaded(marker: String) =
        BaseTestEnv.server.logs().filter { it.get("p:ad_id")?.asString == marker }

    @Test
    fun trackedEventIsUploadedToTheLogHostWithTheDeviceTags() {
        val device = BaseTestEnv.init().registered.single()
        JinpingAnalytics.ad_show_success(JSONObject().put("ad_id", "show-1"))
        BaseTestEnv.await("upload") { uploaded("show-1").isNotEmpty() }
        val line = uploaded("show-1").single()
        assertEquals("400102", line.get("event_cd").asString)
        assertEquals("iaa", line.get("type").asString)
        assertEquals(device.fid, line.getAsJsonObject("__tags__").get("fid").asString)
        assertEquals(BaseTestEnv.APP_SOURCE, line.getAsJsonObject("__tags__").get("app_source").asString)
    }

    @Test
    fun failedUploadKeepsItsRowsAndUnknownCodesAreDropped() {
        BaseTestEnv.init()
        BaseTestEnv.server.failUploads.set(1)
        JinpingAnalytics.tracPageViewClick("home", "tile", "show-2")
        JinpingAnalytics.ad_show_success(JSONObject().put("ad_id", "show-2"))
        // The counter back at 0 shows the refused upload happened; the event is still absent, and
        // only the later startFlush sends it, so the failed rows were kept.
        BaseTestEnv.await("failed upload") { BaseTestEnv.server.failUploads.get() == 0 }
        assertTrue(uploaded("show-2").isEmpty())
        TrackClient.startFlush()
        BaseTestEnv.await("upload after the failure") { uploaded("show-2").isNotEmpty() }
        // No uploaded line carries show-2 under p:sub_view, so the page-view event never reached
        // the server.
        assertTrue(BaseTestEnv.server.logs().none { it.get("p:sub_view")?.asString == "show-2" })
    }
}
