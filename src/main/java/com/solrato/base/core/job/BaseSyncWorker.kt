/*
 * Repeats a suspend block forever on the IO dispatcher. Each round launches a fresh coroutine,
 * runs the block, waits, then schedules the next round from finally.
 */
package com.solrato.base.core.job

import android.os.SystemClock
import com.solrato.base.core.CoreSDK
import com.solrato.base.jpapi.JPRetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

abstract class BaseSyncWorker(private val interval: Long) {

    private val init = AtomicBoolean(true)

    private fun doNextSync(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                block()
                // The interval is in minutes, so 15 gives 900000 ms.
                delay(interval * 60 * 1000)
            } catch (e: Throwable) {
                CoreSDK.logger.debug("同步配置异常:" + javaClass.simpleName, e)
                // The upper bound is exclusive, so a failure waits 1 to 4 seconds.
                delay(random.nextLong(1, 5) * 1000)
            } finally {
                doNextSync(block)
            }
        }
    }

    fun start(block: suspend () -> Unit) {
        // Only the first start() on an instance launches the loop; later blocks are ignored.
        if (init.getAndSet(false)) {
            doNextSync(block)
        }
    }


    companion object {
        val client = JPRetrofitClient.getClient(2)
        private val random = Random(SystemClock.uptimeMillis())
    }

}
