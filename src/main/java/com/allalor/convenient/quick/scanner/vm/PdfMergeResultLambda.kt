/*
 * Binds a view model and a merge request, then on invocation hands the request to the repository's
 * merge call and returns its wrapped result unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfMergeRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import kotlinx.coroutines.CoroutineScope

class PdfMergeResultLambda(private val viewModel: MainViewModelSI, private val body: PdfMergeRequestSI) {
    suspend operator fun invoke(scope: CoroutineScope): ResultDataSR<PdfProcessResponsSI> {
        return viewModel.mainRepository.pdfmerge(body)
    }
}
