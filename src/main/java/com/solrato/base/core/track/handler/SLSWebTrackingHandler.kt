/*
 * Sends a batch of tracking events as one JSON POST body: each event becomes an entry in __logs__,
 * and shared session, app and device values go into __tags__. The request goes through
 * TrackConfig.reportApi to the URL built by updateServer. Because url is lateinit, updateServer
 * must run before the first send. All ids in the batch count as sent only when the response
 * reports success. Any other outcome returns an empty list, which leaves the events cached and
 * ends the base class's drain loop.
 */
package com.solrato.base.core.track.handler

import android.os.Looper
import com.solrato.base.core.AppMeta
import com.solrato.base.core.track.TrackClient
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.core.track.TrackLocalCache
import com.solrato.base.ext.putOptNonEmpty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SLSWebTrackingHandler(looper: Looper, cache: TrackLocalCache) :
    BaseFlushHandler(looper, cache) {
    companion object {
        private val jsonType = "application/json".toMediaType()
        /**
         * Shared by all instances, and reading it before updateServer has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var url: String
        private val headers = mapOf("x-log-apiversion" to "0.6.0")

        fun updateServer(serverUrl: String) {
            url = "${serverUrl}/logstores/logs/track"
        }
    }

    @Throws(JSONException::class)
    override suspend fun sendInternal(events: List<TrackClient.TrackData>): List<Long> {
        val arr = JSONArray()
        for (e in events) {
            val log = JSONObject()
            log.put("uuid", e.uuid)
            log.put("event_cd", e.eventCd)
            log.put("type", e.eventType)
            // The timestamp is sent as a string, not a number.
            log.put("ts", e.ts.toString())
            val objs = e.data
            // Each custom field is stringified and prefixed with p:, so key screen with value 3 is
            // written through putOptNonEmpty as p:screen = "3".
            for (fieldName in objs.keys()) {
                log.putOptNonEmpty("p:$fieldName", objs[fieldName].toString())
            }
            arr.put(log)
        }
        val data = JSONObject()
        data.put("__logs__", arr)
        val tags = JSONObject()
        tags.putOptNonEmpty("session_id", TrackClient.sessionId)
        tags.putOptNonEmpty("app_source", AppMeta.appSource)
        tags.putOptNonEmpty("app_ver", AppMeta.appVer)
        val deviceInfo = AppMeta.device
        // A non-empty fid is sent in place of the raw device identifiers; without it, brand, model
        // and the other ids are sent instead.
        if (deviceInfo != null && deviceInfo.fid.isNotEmpty()) {
            tags.putOptNonEmpty("fid", deviceInfo.fid)
        } else {
            tags.putOptNonEmpty("brand", AppMeta.brand)
            tags.putOptNonEmpty("model", AppMeta.model)
            tags.putOptNonEmpty("oaid", AppMeta.oaid)
            tags.putOptNonEmpty("azid", AppMeta.azid)
            tags.putOptNonEmpty("mac", AppMeta.mac)
            tags.putOptNonEmpty("imei", AppMeta.imei)
            tags.putOptNonEmpty("fingerprint", AppMeta.fingerprint)
        }
        if (deviceInfo != null && deviceInfo.iid.isNotEmpty()) {
            tags.putOptNonEmpty("iid", deviceInfo.iid)
        }
        data.put("__tags__", tags)
        val requestBody = data.toString().toRequestBody(jsonType)
        val r = TrackConfig.reportApi.logs(url, requestBody, headers)
        // A null response, or one that is not a success, yields no ids.
        return if (r?.isSuccess == true) {
            val ids: MutableList<Long> = ArrayList()
            for (event in events) {
                ids.add(event.id!!)
            }
            ids
        } else {
            emptyList()
        }
    }
}
