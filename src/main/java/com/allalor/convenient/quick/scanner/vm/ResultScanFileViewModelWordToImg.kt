/*
 * Converts a Word document to images through ResultScanFileViewModelWordToImgResult, writes each
 * returned base64 image as a PNG in the app cache and publishes the path list to
 * data_imgs_word_mark or data_imgs_word by the addWatermark flag. The repository call runs on the
 * IO dispatcher, the file writes on the caller's.
 */
package com.allalor.convenient.quick.scanner.vm

import android.util.Base64

import com.czhj.sdk.common.utils.FileUtil
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua814.uab7b.ua960.ua997.ToastUtil

class ResultScanFileViewModelWordToImg(private val addWatermark:Boolean,private val viewModel: ResultScanFileViewModel,private val body: WordToImgRequestSI) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            ResultScanFileViewModelWordToImgResult(viewModel,body)()
        }
        if (result is ResultDataSR.Success) {
            val files = mutableListOf<String>()
            // With time T, three images become T_0.png, T_1.png and T_2.png, though T is read on
            // each pass and can differ between pages.
            result.data.imgBase64List.forEachIndexed { index, it ->
                val decode = Base64.decode(it, Base64.NO_WRAP)
                // Index keeps names unique when several pages are written within the same millisecond
                val file = File(MyApplicationSI.CONTEXT.cacheDir, "${System.currentTimeMillis()}_$index.png")
                FileUtil.writeToBuffer(decode, file.absolutePath)
                files.add(file.absolutePath)
            }
            if (addWatermark){
                viewModel.data_imgs_word_mark.value = files
            }else{
                viewModel.data_imgs_word.value = files
            }
        } else {
            // Unlike the PDF path, failure clears both lists whatever the flag, then shows the
            // error message as a toast.
            viewModel.data_imgs_word.value = null
            viewModel.data_imgs_word_mark.value = null
            ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
        }
    }

}
