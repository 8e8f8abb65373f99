/*
 * BigDecimal.valueOf rounds the decimal text of v, so round(2.675, 2) gives 2.68.
 */
package com.allalor.convenient.quick.scanner.util

import java.math.BigDecimal
import java.math.RoundingMode

object ArithUtilSI {
    /** v rounded half up to scale decimal places. */
    @JvmStatic
    fun round(v: Double, scale: Int): Double = BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
