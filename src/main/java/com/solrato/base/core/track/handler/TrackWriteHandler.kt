/*
 * Accepts tracking events and persists them on this handler's looper. track builds a TrackData
 * with a random UUID stripped of dashes and an RT.time timestamp, then posts it to this handler.
 * handleMessage saves the event to the cache and calls TrackClient.startFlush only when the save
 * returns true.
 */
package com.solrato.base.core.track.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.solrato.base.core.track.TrackClient
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.core.track.TrackLocalCache
import com.solrato.base.jputs.RT
import java.util.UUID
import org.json.JSONObject

class TrackWriteHandler(looper: Looper, val cache: TrackLocalCache) :
    Handler(looper) {

    override fun handleMessage(msg: Message) {
        try {
            val e = msg.obj as TrackClient.TrackData
            val r = cache.saveEvent(e)
            if (r) {
                TrackClient.startFlush()
            }
        } catch (e: Exception) {
            TrackClient.logger.error("事件缓存异常", e)
        }
    }

    fun track(eventCd: String, eventType: String, json: JSONObject) {
        // Disabled events are dropped here, before any message is posted.
        if (!TrackConfig.isEventEnabled(eventCd)) return
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val data = TrackClient.TrackData(uuid, eventCd, eventType, json, RT.time)
        val msg = obtainMessage()
        msg.obj = data
        msg.sendToTarget()
    }
}
