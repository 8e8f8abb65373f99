/*
 * Checks two things over the ad config: slots are found by position id or by type, and JPSky's
 * channel gate admits an attributed user only when the attribution platform is listed and its
 * timestamp falls inside a click window.
 */
package com.solrato.base.data

import android.app.Application
import com.solrato.base.BaseTestEnv
import com.solrato.base.JPSky
import com.solrato.base.core.AppMeta
import com.solrato.base.core.data.AttributionData
import com.solrato.base.mode.LastClickValidTimeBean
import com.solrato.base.mode.LuckTypeId
import com.solrato.base.mode.YLuckRelevantEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JPDetailHelperTest {

    @Test
    fun slotIsFoundByPositionIdInTheLoadedConfigAndShowsForNaturalUsers() {
        BaseTestEnv.init()
        // findXBeanByPositionId gives null until the config has loaded, so the test waits on the
        // lookup itself.
        BaseTestEnv.await("ad config") { JPDetailHelper.findXBeanByPositionId("save_inter") != null }
        val bean = JPDetailHelper.findXBeanByPositionId("save_inter")!!
        assertEquals("in1", bean.luckId)
        assertEquals(LuckTypeId.INSERT, bean.mluckTypeId)
        assertEquals("sp1", JPDetailHelper.findByType(LuckTypeId.SPLASH.typeId)?.luckId)
        assertNull(JPDetailHelper.findXBeanByPositionId("missing"))
        assertTrue(JPSky.yIsShow)
    }

    @Test
    fun channelStateAdmitsListedPlatformsOnlyWithinTheClickWindows() {
        BaseTestEnv.init()
        BaseTestEnv.await("ad config") { JPLuck.conf.appLuck.isNotEmpty() }
        // JPLuck.conf and AppMeta.attribution are shared state, so the loaded config is kept here
        // and both are put back at the end.
        val loaded = JPLuck.conf
        val conf = YLuckRelevantEntry()
        conf.channelSwitch.channelSwitchConfig.platforms = listOf("kuaishou")
        conf.channelSwitch.lastClickValidTime = listOf(LastClickValidTimeBean().apply { startTime = 100; endTime = 200 })
        JPLuck.conf = conf
        // ts 200 equals endTime, so the window 100 to 200 includes its end; ts 201 falls outside
        // and the state turns false.
        AppMeta.attribution = AttributionData(adxId = "x1", platform = "kuaishou", ts = 200)
        assertTrue(JPSky.getChannelState())
        AppMeta.attribution = AttributionData(adxId = "x1", platform = "kuaishou", ts = 201)
        assertFalse(JPSky.getChannelState())
        AppMeta.attribution = AttributionData(adxId = "x1", platform = "toutiao", ts = 150)
        assertFalse(JPSky.yIsShow)
        // With only kuaishou listed an empty attribution is refused; once nature is added the same
        // empty attribution is admitted, while toutiao still is not.
        AppMeta.attribution = AttributionData()
        assertFalse(JPSky.getChannelState())
        conf.channelSwitch.channelSwitchConfig.platforms = listOf("nature", "kuaishou")
        assertTrue(JPSky.getChannelState())
        AppMeta.attribution = AttributionData(adxId = "x1", platform = "toutiao", ts = 150)
        assertFalse(JPSky.getChannelState())
        AppMeta.attribution = AttributionData()
        JPLuck.conf = loaded
    }
}
