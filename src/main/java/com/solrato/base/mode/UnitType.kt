/*
 * Immutable wrapper over one int, read back only through getUnit.
 */
package com.solrato.base.mode

class UnitType(private val unit: Int) {
    fun getUnit(): Int = unit
}
