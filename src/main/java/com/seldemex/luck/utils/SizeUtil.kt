/*
 * Reads the screen width in pixels, not dp, from the context's display metrics.
 */
package com.seldemex.luck.utils

import android.content.Context

object SizeUtil {
    /** The screen width in px. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
