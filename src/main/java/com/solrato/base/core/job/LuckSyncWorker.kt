/*
 * Refreshes JPOk luck data every minute; refreshLuck takes version before channel.
 */
package com.solrato.base.core.job

import com.solrato.base.core.CoreSDK
import com.solrato.base.jpok.JPOk

object LuckSyncWorker : BaseSyncWorker(interval = 1L) {

    fun start(appSource: String, channel: String, version: String) {
        start {
            JPOk.refreshLuck(appSource, version, channel, true)
            CoreSDK.logger.debug("同步广告配置更新成功")
        }
    }
}
