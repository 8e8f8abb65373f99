/*
 * Looks up JPBean entries in JPLuck.conf.appLuck by luck type or position id.
 */
package com.solrato.base.data

import com.solrato.base.mode.JPBean

object JPDetailHelper {

    fun findByType(luckTypeId: Int): JPBean? {
        // Picks randomly among matches; null if none.
        return JPLuck.conf.appLuck.filter { luckTypeId == it.luckTypeId }.randomOrNull()
    }

    fun findXBeanByPositionId(positionId: String): JPBean? {
        return JPLuck.conf.appLuck.find { positionId == it.positionId }
    }


}
