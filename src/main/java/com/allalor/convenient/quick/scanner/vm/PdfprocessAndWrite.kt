/*
 * Runs the repository's pdfprocess call on the IO dispatcher. On success it Base64-decodes the
 * returned pdf field into a cache file, with isencrypt choosing the name, and sets data_error to
 * 1000. On any other result it sets data_error to 0 and toasts the error message.
 */
package com.allalor.convenient.quick.scanner.vm

import android.util.Base64

import com.czhj.sdk.common.utils.FileUtil
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua814.uab7b.ua960.ua997.ToastUtil

suspend fun CameraViewModel.pdfprocessAndWrite(
    body: PdfProcessRequestSI,
    isencrypt: Boolean
) {
    val sr = withContext(Dispatchers.IO) {
        cameraRepository.pdfprocess(
            body,
            isencrypt
        )
    }
    if (sr is ResultDataSR.Success) {
        val targetFile = File(
            MyApplicationSI.CONTEXT.cacheDir,
            if (isencrypt) FileContans.pdfencryption else FileContans.pdfdecryption
        )
        // The decoded PDF bytes are written to the target path.
        FileUtil.writeToBuffer(Base64.decode(sr.data.pdf, Base64.NO_WRAP), targetFile.path)
        // Observers of data_error read 1000 here as success and 0 below as failure, so the two
        // codes must stay distinct.
        data_error.value = 1000
    } else {
        data_error.value = 0
        ToastUtil.show((sr as ResultDataSR.ErrorMessage).message)
    }
}
