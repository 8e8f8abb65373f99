/*
 * Binds a view model and a conversion request; invoking it forwards the request to the
 * repository's image conversion call and returns the result unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import kotlinx.coroutines.CoroutineScope

class PdfToImgResultLambda(private val viewModel: MainViewModelSI, private val body: PdfToImgRequestSI) {
    suspend operator fun invoke(scope: CoroutineScope): ResultDataSR<PdfToImgResponsSI> {
        return viewModel.mainRepository.pdftoimg(body)
    }
}
