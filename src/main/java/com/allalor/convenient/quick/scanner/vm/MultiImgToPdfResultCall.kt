/*
 * Keeps a MultiimgtopdfRequestSI so that the repository's multiimgtopdf call can be run later as a
 * suspending step through the result view model.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class MultiImgToPdfResultCall(private val model: ResultScanFileViewModel, private val body: MultiimgtopdfRequestSI) {
    /**
     * Returns PdfProcessResponsSI, the same type that PdfAddWatermarkResultCall returns.
     */
    suspend operator fun invoke(): ResultDataSR<PdfProcessResponsSI> {
        return model.repository.multiimgtopdf(body)
    }
}
