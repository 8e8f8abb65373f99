/*
 * Tests JPSky.init on a plain Application, so only BaseTestEnv starts the library. One test checks
 * the registered ids, the channel, the ids kept in MMKV and a "nature" attribution. The other
 * makes the server fail one registration and checks that init still ends registered.
 */
package com.solrato.base

import android.app.Application
import com.solrato.base.jputs.JPMmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JPSkyInitTest {

    @Test
    fun initCollectsIdsRegistersTheDeviceAndGetsAttribution() {
        val recorder = BaseTestEnv.init()
        val device = recorder.registered.single()
        // fid and iid must both be filled in.
        assertTrue(device.fid.isNotEmpty() && device.iid.isNotEmpty())
        assertEquals(device.fid, JPSky.registerId)
        assertEquals("test_channel", JPSky.cnl)
        // The stored FID entry contains the registered fid.
        assertTrue(JPMmkvUtils.getString("ID:FID").contains(device.fid))
        assertTrue(JPMmkvUtils.getString("ID:FINGERPRINT").isNotEmpty())
        assertTrue(JPMmkvUtils.getString("ID:AZID").isNotEmpty())
        BaseTestEnv.await("attribution") { recorder.attributions.isNotEmpty() }
        // "nature" is the platform listed in the channel switch of the default ad config.
        assertEquals("nature", recorder.attributions.single().platform)
        assertTrue(recorder.errors.isEmpty())
    }

    @Test
    fun registrationIsRetriedAfterAFailedReply() {
        // The server fails the next registration, and the counter drops to 0 once that failure has
        // been used.
        BaseTestEnv.server.failRegistrations.set(1)
        val device = BaseTestEnv.init().registered.single()
        assertEquals(0, BaseTestEnv.server.failRegistrations.get())
        assertEquals(device.fid, JPSky.getRegisterId())
    }
}
