/*
 * Every 15 minutes, fetches the track configuration for appSource and passes its events to
 * TrackConfig. A null apiData leaves the configuration unchanged but still logs success.
 */
package com.solrato.base.core.job

import com.solrato.base.core.CoreSDK
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.jpapi.JPApiService

object ConfigSyncWorker : BaseSyncWorker(interval = 15L) {

    fun start(appSource: String) {
        start {
            val result = client.service.getTrackConfig(appSource)
            result.apiData()?.let {
                TrackConfig.trackEvents(it.events)
            }
            CoreSDK.logger.debug("同步埋点配置更新成功:$result")
        }
    }
}
