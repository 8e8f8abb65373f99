/*
 * Passes the request body to the repository's wordaddwatermark call and returns its
 * ResultDataSR<PdfToWordResponsSI> unchanged, leaving the dispatcher choice to the caller.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToWordResponsSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ResultScanFileViewModelWordAddWatermarkResult(private val viewModel: ResultScanFileViewModel,private val body: WordToImgRequestSI) {

    suspend operator fun invoke(): ResultDataSR<PdfToWordResponsSI> {
        return viewModel.repository.wordaddwatermark(body)
    }

}
