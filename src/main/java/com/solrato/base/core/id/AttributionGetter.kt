/*
 * Fetches attribution data for the device's iid from the ad-play endpoint on an IO coroutine. The
 * data is serialised to JSON, cached and reported as an ATTRIBUTION id. It only runs while
 * JPLuck.activeDays is below 3. Failures and empty replies are retried after a random pause, up to
 * a fixed count.
 */
package com.solrato.base.core.id

import android.os.SystemClock

import com.solrato.base.core.AppMeta
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.utils.GUtils
import com.solrato.base.data.JPLuck
import com.solrato.base.jpapi.JPRetrofitClient
import com.solrato.base.jputs.RT

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.random.Random

import lib.core.util.log.LogUtils

object AttributionGetter : CacheIdGetter(IdType.ATTRIBUTION) {
    private val random = Random(SystemClock.uptimeMillis())

    private fun attribution(callback: IdCallback, countdown: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = JPRetrofitClient.getClient(2)
                // If device or iid is null, the !! throws; the catch below treats that as a failed
                // attempt and retries it.
                val response = client.service.getAdPlay(AppMeta.device?.iid!!)
                val data = response.apiData()
                if (data != null) {
                    val json = GUtils.toJson(data)
                    cache(json)
                    callback.onId(json, IdType.ATTRIBUTION)
                    CoreSDK.logger.info("归因成功 $data")
                } else if (RT.getTime() - CoreSDK.activeTs < 24 * 3600 * 1000L) {
                    retry(callback, countdown)
                }
            } catch (e: Exception) {
                CoreSDK.logger.error("异常", e)
                retry(callback, countdown)
            }
        }
    }

    private suspend fun retry(callback: IdCallback, countdown: Int) {
        // countdown starts at 0 and rises by one per retry, so there are at most 31 attempts (the
        // first plus 30 retries). If all of them fail, the callback is never invoked.
        if (countdown < 30) {
            // nextLong(10, 30) excludes 30, so the wait is 10 to 29 whole seconds.
            val next = random.nextLong(10, 30) * 1000
            LogUtils.log("failed load ad-play delay:$next for next retry:$countdown")
            delay(next)
            // Each retry launches a new coroutine; the current one ends once this returns.
            attribution(callback, countdown + 1)
        }
    }


    override fun getIdInternal(callback: IdCallback) {
        if (JPLuck.activeDays < 3) {
            attribution(callback, 0)
        }
    }
}
