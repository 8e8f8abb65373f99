/*
 * Shared ad state. conf is volatile, so a configuration that JPOk swaps in on one thread is seen
 * by readers on any other thread.
 */
package com.solrato.base.data

import com.solrato.base.core.CoreSDK
import com.solrato.base.jputs.RT
import com.solrato.base.mode.YLuckRelevantEntry

/**
 * The ad configuration last loaded by JPOk, and the days since the app was first activated.
 */
object JPLuck {
    @Volatile
    var conf: YLuckRelevantEntry = YLuckRelevantEntry()

    /**
     * Counts whole days since CoreSDK.activeTs, truncated by integer division: 36 hours after
     * activation gives 1.
     */
    val activeDays: Int
        get() = ((RT.getTime() - CoreSDK.activeTs) / (24 * 3600 * 1000L)).toInt()
}
