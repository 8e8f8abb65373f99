/*
 * Holds the host app's settings with defaults and applies a JPConfigs in setConfig, which then
 * starts CoreSDK. CoreSDK's callbacks are passed on to the host's XCallback, and a start-up
 * exception becomes an error report. getIsShow hands the show decision to JPSky.
 */
package com.solrato.base.data

import com.solrato.base.JPSky
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.MetaCallback
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.ext.XCallback
import com.solrato.base.jpapi.JPApiConstants
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.JPConfigs

/**
 * The settings given to JPSky.init. Every value has a default, as parts of the library read them
 * before init has run.
 */
object JPConfig {
    @get:JvmName("env")
    var env: Int = JPApiConstants.PROD
    var channel: String = ""
    var `package`: String = ""
    var appSource: String = ""
    var version: String = ""

    /** Base URL of the API and log hosts; empty keeps the built-in hosts. */
    var url: String = ""
    var userId: String = ""
        private set
    private var logDebug = false

    fun getEnv(): Int = env

    fun isLogDebug(): Boolean = logDebug

    fun setUid(uid: String) {
        userId = uid
    }

    /**
     * JPSky.getYIsShow calls this, and this calls back into JPSky.getChannelState.
     */
    fun getIsShow(): Boolean = JPSky.getChannelState()

    fun setConfig(config: JPConfigs, callback: XCallback) {
        // A null env falls back to PROD.
        env = config.env ?: JPApiConstants.PROD
        channel = config.appChannel ?: ""
        // A null or empty appPackage falls back to the application's package name.
        `package` = config.appPackage.takeUnless { it.isNullOrEmpty() } ?: config.application.packageName
        appSource = config.appSource
        version = config.appVersion ?: ""
        url = config.url ?: ""
        logDebug = config.isLogDebug ?: false
        // A null or empty userId keeps the current value instead of clearing it.
        config.userId?.takeIf { it.isNotEmpty() }?.let { userId = it }
        // Example: "2" stores 2, while "x" or null stores 0.
        JPMmkvUtils.set("ad_sdk", config.adSdk?.toIntOrNull() ?: 0)
        // The settings above are already applied when CoreSDK.init throws, and the exception
        // reaches the host only as its toString through callback.error.
        try {
            CoreSDK.init(config, object : MetaCallback {
                override fun onAttribution(data: AttributionData) = callback.onAttribution(data)
                // Registration is reported to the host as successful. onDeviceIdReady below is not
                // passed on.
                override fun onDeviceRegistered(data: DeviceRegisterData) = callback.successful(data)
                override fun onDeviceIdReady() {}
            })
        } catch (e: Exception) {
            callback.error(e.toString())
        }
    }
}
