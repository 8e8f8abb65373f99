/*
 * Tracks which position ids are mid-load in one shared set: startLoad marks an id, isLoad tests
 * it, and finishLoad clears it, even after repeated starts.
 */
package com.luck.rs

import com.app.usage.LuckParam

object BZMonitor {

    private val cache = HashSet<String>()

    fun finishLoad(param: LuckParam) {
        cache.remove(param.positionId)
    }

    fun isLoad(param: LuckParam): Boolean {
        return cache.contains(param.positionId)
    }

    fun startLoad(param: LuckParam) {
        cache.add(param.positionId)
    }
}
