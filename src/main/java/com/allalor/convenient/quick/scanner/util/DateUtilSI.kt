/*
 * Formats epoch milliseconds in the device's default locale and time zone, creating a new
 * formatter on each call.
 */
package com.allalor.convenient.quick.scanner.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtilSI {
    /** The time ms in the given SimpleDateFormat pattern. */
    @JvmStatic
    fun convertMsToDate(ms: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
}
