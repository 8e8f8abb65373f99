/*
 * Converts a PDF to images through the view model's repository, writes the returned base64 images
 * as PNG files in the app cache directory and publishes their paths. The addWatermark flag picks
 * which of two view model values gets the path list, or null on failure.
 */
package com.allalor.convenient.quick.scanner.vm

import android.util.Base64

import com.czhj.sdk.common.utils.FileUtil
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua814.uab7b.ua960.ua997.ToastUtil

class ResultScanFileViewModelPdfToImg(private val addWatermark:Boolean,private val viewModel: ResultScanFileViewModel,private val body: PdfToImgRequestSI) {
    suspend operator fun invoke() {
        // Only the repository call moves to the IO dispatcher; decoding, file writes and
        // publishing run on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            ResultScanFileViewModelPdfToImgResult(viewModel,body)()
        }
        if (result is ResultDataSR.Success) {
            val files = mutableListOf<String>()
            // Paths are added in the order of imgBase64List, so the published list keeps the
            // response order.
            result.data.imgBase64List.forEachIndexed { index, it ->
                val decode = Base64.decode(it, Base64.NO_WRAP)
                // Index keeps names unique when several pages are written within the same millisecond
                val file = File(MyApplicationSI.CONTEXT.cacheDir, "${System.currentTimeMillis()}_$index.png")
                FileUtil.writeToBuffer(decode, file.absolutePath)
                files.add(file.absolutePath)
            }
            if (addWatermark){
                viewModel.data_imgs_pdf_mark.value = files
            }else{
                viewModel.data_imgs_pdf.value = files
            }
        } else {
            // Only the value matching the flag is cleared; the other keeps whatever list it last
            // held.
            if (addWatermark){
                viewModel.data_imgs_pdf_mark.value = null
            }else{
                viewModel.data_imgs_pdf.value = null
            }
            ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
        }
    }

}
