/*
 * Binds a view model and a split request; invoking it forwards the request to the repository's
 * split call and returns the wrapped result unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfProcessResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import kotlinx.coroutines.CoroutineScope

class PdfSplitResultLambda(private val viewModel: MainViewModelSI, private val body: PdfsplitRequestSI) {
    suspend operator fun invoke(scope: CoroutineScope): ResultDataSR<PdfProcessResponsSI> {
        return viewModel.mainRepository.pdfsplit(body)
    }
}
