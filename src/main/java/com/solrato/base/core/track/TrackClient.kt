/*
 * Sorts app events by type into a write handler and triggers delivery through a flush handler,
 * both built in init over one shared TrackLocalCache. Before init runs, every event method and
 * startFlush does nothing, because the handlers are still null.
 */
package com.solrato.base.core.track

import android.content.Context
import com.solrato.base.core.track.handler.BaseFlushHandler
import com.solrato.base.core.track.handler.SLSWebTrackingHandler
import com.solrato.base.core.track.handler.TrackWriteHandler
import com.solrato.base.core.utils.HandlerUtils
import org.json.JSONObject
import lib.logging.impl.lib.log.Logger

object TrackClient {
    var sessionId: String? = null
    private lateinit var cache: TrackLocalCache
    val logger: Logger = Logger.getLogger("TrackClient")

    private var flushHandler: BaseFlushHandler? = null
    private var writeHandler: TrackWriteHandler? = null


    fun startFlush(delay: Long = 500L) {
        flushHandler?.flush(delay)
    }

    fun click(eventCd: String, json: JSONObject) {
        writeHandler?.track(eventCd, "click", json)
    }

    fun iaa(eventCd: String, json: JSONObject) {
        writeHandler?.track(eventCd, "iaa", json)
    }

    fun iap(eventCd: String, json: JSONObject) {
        writeHandler?.track(eventCd, "iap", json)
    }

    fun init(context: Context) {
        // The cache is built first because both handler factories capture it. Calling init again
        // replaces the cache and both handlers.
        cache = TrackLocalCache(context)

        flushHandler = HandlerUtils.createHandler("flushHandler") {
            SLSWebTrackingHandler(it, cache)
        }

        writeHandler = HandlerUtils.createHandler("writeHandler") {
            TrackWriteHandler(it, cache)
        }
    }

    fun ubh(eventCd: String, json: JSONObject) {
        writeHandler?.track(eventCd, "ubh", json)
    }


    fun view(eventCd: String, json: JSONObject) {
        writeHandler?.track(eventCd, "view", json)
    }


    data class TrackData(
        val uuid: String,
        val eventCd: String,
        val eventType: String, //事件类型
        val data: JSONObject,
        val ts: Long
    ) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it. listEvents
         * sets it to the row key, and it is null on newly built records.
         */
        var id: Long? = null
    }
}
