/*
 * Binds a view model and a preview request; invoking it passes the request to the repository's
 * preview call and returns its list result as is, without switching dispatcher.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfPreviewRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import kotlinx.coroutines.CoroutineScope

class PdfPreviewResultLambda(private val viewModel: MainViewModelSI, private val body: PdfPreviewRequestSI) {
    suspend operator fun invoke(scope: CoroutineScope): ResultDataSR<List<PdfPreviewResponsSI>> {
        return viewModel.mainRepository.pdf_preview(body)
    }
}
