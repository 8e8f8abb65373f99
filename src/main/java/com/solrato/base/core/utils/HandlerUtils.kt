package com.solrato.base.core.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object HandlerUtils {

    // Starts a new HandlerThread and builds the handler on its looper.
    @JvmStatic
    fun <T:Handler> createHandler(name: String, unit: (Looper) -> T): T {
        val handlerThread = HandlerThread(name).apply {
            // Start first: the looper getter returns null until the thread is running.
            start()
        }
        return unit(handlerThread.looper)
    }
}
