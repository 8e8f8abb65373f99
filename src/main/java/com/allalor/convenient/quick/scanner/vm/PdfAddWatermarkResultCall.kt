/*
 * Holds the repository's pdfaddwatermark call until it is invoked, using the same
 * PdfToImgRequestSI body type as PdfToImgResultCall.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfProcessResponsSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class PdfAddWatermarkResultCall(private val model: ResultScanFileViewModel
                                            , private val body: PdfToImgRequestSI) {
    /**
     * The view model's repository is read at call time, not when the object is built.
     */
    suspend operator fun invoke(): ResultDataSR<PdfProcessResponsSI> {
        return model.repository.pdfaddwatermark(body)
    }
}
