/*
 * Drains the local event cache to a server in batches on a background IO coroutine, triggered by
 * FLUSH_DATA messages on this Handler. flush posts one delayed message, and handleMessage starts a
 * drain unless enabled() is false or a drain is already running. Each send pass reads all cached
 * events, deletes those whose event code is disabled plus those the subclass's sendInternal
 * reports as sent, and returns whether any were sent. When the drain loop ends without an
 * exception, the next flush is scheduled 60 to 119 seconds later.
 */
package com.solrato.base.core.track.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.solrato.base.core.track.TrackClient
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.core.track.TrackLocalCache
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * 埋点消息消费处理
 */
abstract class BaseFlushHandler(looper: Looper, val cache: TrackLocalCache) :
    Handler(looper) {
    companion object {
        const val FLUSH_DATA = 1
    }

    private val flushing = AtomicBoolean(false)
    private val random = Random(SystemClock.uptimeMillis())
    /**
     * Pending FLUSH_DATA messages are removed first, so repeated calls collapse into one message
     * and only the last delay counts.
     */
    fun flush(delay: Long = 500L) {
        removeMessages(FLUSH_DATA)
        sendMessageDelayed(obtainMessage(FLUSH_DATA), delay)
    }

    override fun handleMessage(msg: Message) {
        flushEvent()
    }

    open fun enabled(): Boolean = true

    private fun flushEvent() {
        if (!enabled()) return
        // The flag lets only one drain run at a time; a message that arrives during a drain is
        // dropped, not queued.
        if (flushing.compareAndSet(false, true)) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // keep sending batches while they succeed
                    while (send()) {
                    }
                    // The upper bound of nextLong is exclusive, so the delay is 60000 to 119000
                    // ms, in whole seconds.
                    val delay = random.nextLong(60, 120) * 1000
                    flush(delay)
                } catch (e: Exception) {
                    TrackClient.logger.error("埋点数据上传异常", e)
                } finally {
                    // The flag is reset in finally so that a failed drain cannot block all later
                    // flushes.
                    flushing.set(false)
                }
            }
        }
    }

    /**
     * Implementations return the ids of the events confirmed as sent, and an empty list ends the
     * drain loop.
     */
    @Throws(JSONException::class)
    abstract suspend fun sendInternal(events: List<TrackClient.TrackData>): List<Long>

    private suspend fun send(): Boolean {
        val all = cache.listEvents()
        if (all.isEmpty()) return false

        val toDelete: MutableList<Long> = ArrayList()
        var hasSuccess = false
        try {
            val willSend: MutableList<TrackClient.TrackData> = ArrayList()
            for (e in all) {
                if (TrackConfig.isEventEnabled(e.eventCd)) {
                    willSend.add(e)
                } else {
                    toDelete.add(e.id!!)
                }
            }
            val ids = sendInternal(willSend)
            TrackClient.logger.info("发送埋点数据" + all.size + "条 成功条数:" + ids.size)
            if (!ids.isEmpty()) {
                toDelete.addAll(ids)
                hasSuccess = true
            }
        } catch (e: Throwable) {
            TrackClient.logger.error("发送埋点数据异常", e)
        } finally {
            // Deletion runs in finally, so disabled events are removed even if sending throws,
            // while unsent events stay cached for the next pass.
            cache.deleteEvents(toDelete)
        }
        return hasSuccess
    }
}
