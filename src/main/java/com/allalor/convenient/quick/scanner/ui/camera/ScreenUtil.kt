/*
 * Converts dp to pixels using the display density, rounding to the nearest integer: 10dp at
 * density 2.75 gives 28.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.content.Context
import kotlin.math.roundToInt

object ScreenUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
