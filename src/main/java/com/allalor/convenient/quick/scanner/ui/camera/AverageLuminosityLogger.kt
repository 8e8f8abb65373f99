/*
 * Logs each average luminosity value it receives as a debug message.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.util.Log

object AverageLuminosityLogger: (Double) -> Unit {
    override fun invoke(lum: Double) {
        Log.d("CameraXBasic", "Average luminosity: $lum")
    }
}
