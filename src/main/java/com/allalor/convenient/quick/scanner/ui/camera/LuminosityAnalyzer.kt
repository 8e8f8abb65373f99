/*
 * Averages the luma bytes of every analysis frame, reports the mean and then closes the frame.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Hands the average brightness (0..255) of each frame's luminance plane to listener.
 */
class LuminosityAnalyzer(private val listener: (Double) -> Unit) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val buffer = image.planes[0].buffer
        val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
        // Masking with 0xFF reads the bytes as unsigned, so a byte of -1 counts as 255.
        listener(data.map { it.toInt() and 0xFF }.average())
        image.close()
    }
}
