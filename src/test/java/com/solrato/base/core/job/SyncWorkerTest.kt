/*
 * Starts the test environment, waits until the remote sync has taken effect, then checks the
 * outcome: which event codes TrackConfig enables, and the ad slots, channel platforms and
 * pop-interval rule that JPLuck.conf now holds.
 */
package com.solrato.base.core.job

import android.app.Application
import com.solrato.base.BaseTestEnv
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.data.JPLuck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncWorkerTest {

    @Test
    fun syncReplacesTheAllowListAndLoadsTheAdConfig() {
        BaseTestEnv.init()
        // The sync completes asynchronously, so the test polls for its visible effect rather than
        // checking right after init.
        BaseTestEnv.await("track config sync") { TrackConfig.isEventEnabled("900201") }
        assertFalse(TrackConfig.isEventEnabled("400101"))
        BaseTestEnv.await("ad config sync") { JPLuck.conf.appLuck.isNotEmpty() }
        assertEquals(listOf("home_splash", "save_inter"), JPLuck.conf.appLuck.map { it.positionId })
        assertEquals(listOf("nature"), JPLuck.conf.channelSwitch.channelSwitchConfig.platforms)
        assertTrue(JPLuck.conf.popIntervalTimeConfig.single().match(3))
    }
}
