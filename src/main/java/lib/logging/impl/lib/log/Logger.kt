/*
 * Each method writes at one android.util.Log level, with the logger's name as the tag. getLogger
 * builds a fresh instance on every call, so loggers are never cached or shared.
 */
package lib.logging.impl.lib.log

import android.util.Log

/** A named logger over android.util.Log. */
open class Logger(val name: String) {
    fun info(msg: String) {
        Log.i(name, msg)
    }

    fun debug(msg: String) {
        Log.d(name, msg)
    }

    fun debug(msg: String, e: Throwable) {
        Log.d(name, msg, e)
    }

    fun error(msg: String, e: Throwable) {
        Log.e(name, msg, e)
    }

    fun warn(msg: String, e: Exception) {
        Log.w(name, msg, e)
    }

    companion object {
        @JvmStatic
        fun getLogger(name: String): Logger = Logger(name)
    }
}
