/*
 * True for null as well as for zero-length text.
 */
package com.solrato.base.jpbuts

object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
