/*
 * Holds one Excel-to-image request body; load passes it to the view model's repository and returns
 * the resulting ResultDataSR of PdfToImgResponsSI unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ExceltoimgResult(
    private val viewModel: ResultScanFileViewModel,
    private val body: ExcelToImgRequestSI
) {
    suspend fun load(): ResultDataSR<PdfToImgResponsSI> {
        return viewModel.repository.exceltoimg(body)
    }
}
