/*
 * Writes debug-level messages under the fixed tag JPSky.
 */
package lib.core.util.log

import android.util.Log

object LogUtils {
    @JvmStatic
    fun log(msg: String) {
        Log.d("JPSky", msg)
    }
}
