/*
 * Holds a PdfToImgRequestSI with the result view model and runs the repository's pdftoimg call
 * when invoked; a type alias gives the class a second name.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class PdfToImgResultCall(private val model: ResultScanFileViewModel
                                         , private val body: PdfToImgRequestSI) {
    suspend operator fun invoke(): ResultDataSR<PdfToImgResponsSI> {
        return model.repository.pdftoimg(body)
    }
}
/**
 * The alias only renames the class, so both names build and invoke the same type.
 */
internal typealias ResultScanFileViewModelPdfToImgResult = PdfToImgResultCall
