/*
 * Holds the event-code filter and the Retrofit reporting service, and passes server changes on to
 * SLSWebTrackingHandler. Properties initialize in declaration order, so the set exists before init
 * seeds it.
 */
package com.solrato.base.core.track

import com.solrato.base.core.track.handler.SLSWebTrackingHandler
import com.solrato.base.jpapi.JPBaseRetrofitClient
import okhttp3.OkHttpClient
import java.util.HashSet

object TrackConfig {
    private val enableEvents = HashSet<String>()

    private val client = object : JPBaseRetrofitClient(false, "Tracker") {
        override fun handleBuilder(builder: OkHttpClient.Builder) {

        }
    }

    var reportApi: TrackReportApi = client.getService(TrackReportApi::class.java, 2)

    init {
        reset()
    }

    private fun enableEvent(eventCd: String) {
        enableEvents.add(eventCd)
    }


    private fun reset() {
        enableEvent("400102")
        enableEvent("100000")
    }

    fun isEventEnabled(eventCd: String): Boolean {
        // An empty set would allow every code, but the seeded defaults and the guard in
        // trackEvents keep it non-empty. After trackEvents(setOf("1")), "400102" returns false.
        return enableEvents.isEmpty() || enableEvents.contains(eventCd)
    }

    fun trackEvents(events: Set<String>?) {
        if (events.isNullOrEmpty()) {
            return
        }
        TrackConfig.enableEvents.clear()
        TrackConfig.enableEvents.addAll(events)
    }

    fun updateServer(serverUrl: String) {
        SLSWebTrackingHandler.updateServer(serverUrl)
    }
}
