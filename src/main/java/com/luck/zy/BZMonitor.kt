/*
 * Keeps one shared set of position ids with a load in flight: a start marks the id, a finish
 * clears it, and repeated starts collapse into one entry.
 */
package com.luck.zy

import com.app.usage.LuckParam

import java.util.HashSet

object BZMonitor {

    // position ids that are currently loading
    private val cache = HashSet<String>()

    fun isLoad(param: LuckParam): Boolean {
        return cache.contains(param.positionId)
    }

    fun startLoad(param: LuckParam) {
        cache.add(param.positionId)
    }

    fun finishLoad(param: LuckParam) {
        cache.remove(param.positionId)
    }


}
