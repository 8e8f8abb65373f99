/*
 * A load calls API client 2 with the app source, version and channel, then decodes and parses the
 * returned data and publishes it to JPLuck.conf. The loaded flag then makes later unforced calls
 * return at once.
 */
package com.solrato.base.jpok

import com.solrato.base.core.CoreSDK
import com.solrato.base.core.utils.GUtils
import com.solrato.base.data.JPLuck
import com.solrato.base.ext.decode
import com.solrato.base.jpapi.JPRetrofitClient
import com.solrato.base.mode.YLuckRelevantEntry

/**
 * Loads the app's ad configuration from the API host into JPLuck.conf.
 */
object JPOk {
    @Volatile
    private var loaded = false

    /** Without force, a configuration already loaded is kept. */
    suspend fun refreshLuck(appSource: String, version: String, channel: String, force: Boolean) {
        if (loaded && !force) return
        val query = mapOf("appSource" to appSource, "version" to version, "channel" to channel)
        // If the reply is missing or the data won't parse, this returns without setting loaded, so
        // the next unforced call tries again.
        val data = JPRetrofitClient.getClient(2).service.luckLoad(query).apiData() ?: return
        val conf = GUtils.parse(data.decode(), YLuckRelevantEntry::class.java) ?: return
        JPLuck.conf = conf
        loaded = true
        CoreSDK.logger.debug("广告配置: ${conf.appLuck.size}")
    }
}
