package com.allalor.convenient.quick.scanner.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Decodes a picture in two passes: the first reads only its size, the second decodes the pixels at
 * the chosen sample size.
 */
object BitmapUtilSI {
    /** The picture at path, halved while it stays at least reqWidth wide; null when unreadable; a missing file throws. */
    @JvmStatic
    fun decodeSampled(path: String, reqWidth: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(path).inputStream().buffered().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // For width 4000 and reqWidth 1000, the halvings 2000 and 1000 pass and 500 fails, so
        // sample ends at 4.
        while (bounds.outWidth / (sample * 2) >= reqWidth) sample *= 2
        return File(path).inputStream().buffered().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    }
}
