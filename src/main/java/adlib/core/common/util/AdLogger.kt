/*
 * Writes each message to logcat at debug level under the tag AdLogger.
 */
package adlib.core.common.util

import android.util.Log

/** The ad layer's plain debug log. */
object AdLogger {
    @JvmStatic
    fun log(msg: String) {
        Log.d("AdLogger", msg)
    }
}
