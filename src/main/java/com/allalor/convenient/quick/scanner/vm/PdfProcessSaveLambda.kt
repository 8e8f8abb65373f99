/*
 * Runs the repository's PDF process call for one request, then either saves the decoded PDF into
 * the app cache or toasts the error message, publishing the outcome through the view model's
 * data_error value.
 */
package com.allalor.convenient.quick.scanner.vm

import android.util.Base64
import com.czhj.sdk.common.utils.FileUtil
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ua814.uab7b.ua960.ua997.ToastUtil
import java.io.File

class PdfProcessSaveLambda(private val isencrypt: Boolean,private val viewModel: MainViewModelSI, private val body: PdfProcessRequestSI) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the repository call moves to the IO dispatcher; the file write and value updates
        // below run back on the caller's context.
        val resultDataSR =
            withContext(Dispatchers.IO) { viewModel.mainRepository.pdfprocess(body, isencrypt) }
        if (resultDataSR is ResultDataSR.Success) {
            // The isencrypt flag picks the cache file name, so encrypt and decrypt results land in
            // separate files.
            val myTextFile = File(MyApplicationSI.CONTEXT.cacheDir, if (isencrypt)FileContans.pdfencryption else FileContans.pdfdecryption)
            FileUtil.writeToBuffer(
                Base64.decode(resultDataSR.data.pdf, Base64.NO_WRAP),
                myTextFile.path
            )
            // 1000 signals that the processed PDF was saved
            viewModel.data_error.value = 1000
        } else {
            // 0 marks a failed process.
            viewModel.data_error.value = 0
            ToastUtil.show((resultDataSR as ResultDataSR.ErrorMessage<PdfProcessResponsSI>).message)
        }
    }
}
