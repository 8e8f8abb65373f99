/*
 * Starts the library in a set order. It stores app facts in AppMeta, starts analytics and the
 * config and luck sync workers, and then asks six getters for device ids. When the last id
 * arrives, it marks ids ready, registers the device through FIDGetter, and only after a parsable
 * registration asks for attribution. Each step reports through MetaCallback.
 */
package com.solrato.base.core

import android.app.Application
import android.os.Build
import com.solrato.base.Analytics
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.core.callback.MetaCallback
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.core.id.AndroidIdGetter
import com.solrato.base.core.id.AttributionGetter
import com.solrato.base.core.id.FIDGetter
import com.solrato.base.core.id.FingerprintGetter
import com.solrato.base.core.id.ImeiGetter
import com.solrato.base.core.id.MacGetter
import com.solrato.base.core.id.OAIDGetter
import com.solrato.base.core.id.UserAgentGetter
import com.solrato.base.core.job.ConfigSyncWorker
import com.solrato.base.core.job.LuckSyncWorker
import com.solrato.base.data.JPConfig
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.jputs.RT
import com.solrato.base.mode.JPConfigs
import java.util.concurrent.atomic.AtomicInteger
import lib.logging.impl.lib.log.Logger

/**
 * Starts the library: app facts, tracking, the sync workers, then the device ids, registration
 * (fid/iid) once every id has answered, and attribution once registered.
 */
object CoreSDK {
    val logger: Logger = Logger.getLogger("CoreSDK")
    /**
     * Reading app before init throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application
        private set

    /** First activation time in ms, kept across starts. */
    var activeTs: Long = 0L
        private set

    fun init(config: JPConfigs, callback: MetaCallback) {
        app = config.application
        activeTs = JPMmkvUtils.getLong(KEY_ACTIVE_TS)
        // A stored value of 0 or less counts as unset, so only the first start records
        // RT.getTime() and later starts keep it.
        if (activeTs <= 0L) {
            activeTs = RT.getTime()
            JPMmkvUtils.set(KEY_ACTIVE_TS, activeTs)
        }
        AppMeta.channel = JPConfig.channel
        AppMeta.model = Build.MODEL
        AppMeta.brand = Build.BRAND
        AppMeta.appVer = JPConfig.version
        AppMeta.appSource = JPConfig.appSource
        Analytics.initSdk(app, config.unit)
        Analytics.startApp()
        ConfigSyncWorker.start(JPConfig.appSource)
        LuckSyncWorker.start(JPConfig.appSource, JPConfig.channel, JPConfig.version)
        // Comes last so that AppMeta already holds channel, model and version when ids start to
        // arrive.
        collectIds(callback)
    }

    private fun collectIds(callback: MetaCallback) {
        val getters = listOf(OAIDGetter, AndroidIdGetter, ImeiGetter, MacGetter, FingerprintGetter, UserAgentGetter)
        // Counts down from six, one per onId call, and registration starts on the call that
        // reaches zero. A getter that never answers keeps it waiting, and one that answers twice
        // counts twice.
        val left = AtomicInteger(getters.size)
        val onId = object : IdCallback {
            override fun onId(id: String, idType: IdType, cache: Boolean) {
                // Stored whether or not the id came from cache.
                AppMeta.updateId(id, idType)
                if (left.decrementAndGet() == 0) {
                    AppMeta.idReady = true
                    callback.onDeviceIdReady()
                    register(callback)
                }
            }
        }
        // AtomicInteger keeps the count right if getters answer on different threads.
        getters.forEach { it.getId(onId) }
    }

    private fun register(callback: MetaCallback) {
        FIDGetter.getId(object : IdCallback {
            override fun onId(id: String, idType: IdType, cache: Boolean) {
                // An answer that does not parse ends the chain: no device is stored and
                // attribution is never requested.
                val device = DeviceRegisterData.fromJson(id) ?: return
                AppMeta.device = device
                callback.onDeviceRegistered(device)
                AttributionGetter.getId(object : IdCallback {
                    override fun onId(id: String, idType: IdType, cache: Boolean) {
                        // An unparsable attribution leaves AppMeta.attribution as it was and calls
                        // nothing.
                        val attribution = AttributionData.fromJson(id) ?: return
                        AppMeta.attribution = attribution
                        callback.onAttribution(attribution)
                    }
                })
            }
        })
    }

    private const val KEY_ACTIVE_TS = "active_ts"
}
