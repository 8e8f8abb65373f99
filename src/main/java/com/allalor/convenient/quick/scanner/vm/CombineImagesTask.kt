/*
 * Merges the given image paths into one bitmap, saves it as a full-quality PNG in the cache
 * directory and posts 1000 on success or 0 on failure to data_combineImages.
 */
package com.allalor.convenient.quick.scanner.vm

import android.graphics.Bitmap
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import com.allalor.convenient.quick.scanner.util.ImageCombiner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CombineImagesTask(private val imagePaths: List<String>, private val viewModel: ResultScanFileViewModel) {
    fun run() {
        val combiner = ImageCombiner()
        combiner.combineImages(imagePaths).also { bitmap ->
            val outputFile =
                File(MyApplicationSI.CONTEXT.cacheDir, FileContans.txttolongpng)
            try {
                val out = FileOutputStream(outputFile)
                val written = out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // Recycled only after use has closed the stream; the bitmap must not be touched
                // afterwards.
                bitmap.recycle()
                // 0 is posted when compress returns false or an IOException is thrown.
                viewModel.data_combineImages.postValue(if (written) 1000 else 0)
            } catch (e: IOException) {
                viewModel.data_combineImages.postValue(0)
                e.printStackTrace()
            }
        }
    }
}
