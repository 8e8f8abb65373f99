/*
 * Holds one Excel preview request body; load forwards it to the view model's repository and
 * returns the ResultDataSR list of preview responses unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.ExcelpreviewResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ExcelpreviewResult(
    private val viewModel: ResultScanFileViewModel,
    private val body: ExcelToImgRequestSI
) {
    suspend fun load(): ResultDataSR<List<ExcelpreviewResponsSI>> {
        return viewModel.repository.excelpreview(body)
    }
}
