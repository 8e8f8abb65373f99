/*
 * Shared setup for the base library tests. A lazily started BaseApiServer comes with default
 * tracked events and a default ad config. init prepares MMKV and a JPConfigs that points at that
 * server, starts JPSky and waits until a device is registered. Recorder collects the XCallback
 * results for the tests to check. await drives the Robolectric main looper until a condition
 * holds, failing after a wall-clock timeout.
 */
package com.solrato.base

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.ext.XCallback
import com.solrato.base.mode.JPConfigs
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.server.BaseApiServer

/** Starts the base library against the server replacement, the way MyApplicationSI does. */
object BaseTestEnv {
    const val APP_SOURCE = "test_app"
    /**
     * Default config: a pop interval of min 1 and two sigmob slots, sp1 at home_splash and in1 at
     * save_inter.
     */
    const val AD_CONFIG = """{"popIntervalTimeConfig":[{"min":1}],"channelSwitch":{"channelSwitchConfig":{"platforms":["nature"]}},"appLuck":[
        {"mluckTypeId":"SPLASH","luckId":"sp1","luckTypeId":1,"luckSource":"sigmob","positionId":"home_splash"},
        {"mluckTypeId":"INSERT","luckId":"in1","luckTypeId":2,"luckSource":"sigmob","positionId":"save_inter"}]}"""

    /**
     * Started on first access and then shared by every test in the JVM.
     */
    val server: BaseApiServer by lazy {
        BaseApiServer.start().apply {
            setTrackEvents(null, listOf("100000", "400102", "900201"))
            setAdConfig(null, AD_CONFIG)
        }
    }

    class Recorder : XCallback {
        /**
         * The lists are thread-safe, so callbacks can append from any thread while tests read
         * them.
         */
        val registered = CopyOnWriteArrayList<DeviceRegisterData>()
        val attributions = CopyOnWriteArrayList<AttributionData>()
        val errors = CopyOnWriteArrayList<String>()
        override fun successful(registerId: DeviceRegisterData) { registered += registerId }
        override fun error(info: String) { errors += info }
        override fun onAttribution(data: AttributionData) { attributions += data }
    }

    /** JPSky.init on a fresh application; returns once the device is registered. */
    fun init(): Recorder {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before anything reads or writes its storage.
        MMKV.initialize(app)
        val configs = JPConfigs(app, APP_SOURCE)
        configs.appChannel = "test_channel"
        configs.appVersion = "1.0.0"
        configs.url = server.url()
        val recorder = Recorder()
        JPSky.init(configs, recorder)
        // Allows 15 seconds, more than the default, for registration.
        await("device registered", 15_000) { recorder.registered.isNotEmpty() }
        return recorder
    }

    /** Runs the main looper and moves the clock on until the condition holds. */
    fun await(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The timeout is wall time, while each round moves the Robolectric clock on 1 second; a
        // 10-second timeout with 50 ms sleeps gives up to about 200 rounds, about 200 seconds of
        // looper time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            // The sleep gives work on other threads real time to finish between rounds.
            Thread.sleep(50)
        }
    }
}
