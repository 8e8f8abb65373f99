/*
 * Wraps RxView click events with throttleFirst, so only the first click in each one-second window
 * reaches OnEvent.
 */
package com.allalor.convenient.quick.scanner.util

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

object RxUtilsSI {
    /**
     * Callback interface through which the caller receives the throttled click.
     */
    interface OnEvent {
        fun onEventClick()
    }

    /** Runs onEvent on a click, ignoring further clicks in the next second. */
    @JvmStatic
    fun doubleClick(view: View, onEvent: OnEvent) {
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe { onEvent.onEventClick() }
    }
}
