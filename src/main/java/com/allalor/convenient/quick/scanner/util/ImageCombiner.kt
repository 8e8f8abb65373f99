/*
 * Stacks the decoded pictures vertically on one ARGB canvas, each aligned to the left edge.
 */
package com.allalor.convenient.quick.scanner.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color

/**
 * Stitches images one under another into one long image, as wide as the widest, on white.
 */
class ImageCombiner {
    fun combineImages(paths: List<String>): Bitmap {
        val images = paths.mapNotNull { BitmapFactory.decodeFile(it) }
        // Unreadable paths are dropped, and with none left the result is a 1x1 white bitmap;
        // heights 300 and 500 give a result 800 tall.
        val result = Bitmap.createBitmap(images.maxOfOrNull { it.width } ?: 1, images.sumOf { it.height }.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0f
        images.forEach {
            canvas.drawBitmap(it, 0f, top, null)
            top += it.height
            // Each decoded source is freed right after it is drawn, so only the result stays in
            // memory.
            it.recycle()
        }
        return result
    }
}
