/*
 * Fetches one file by its ID through the view model's repository; load returns the ResultDataSR as
 * received and does not switch dispatchers itself.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.FileGetByIdResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class FilegetbyidResult(
    private val viewModel: ResultScanFileViewModel,
    private val fileId: String,
) {
    suspend fun load(): ResultDataSR<FileGetByIdResponsSI> {
        return viewModel.repository.filegetbyid(fileId)
    }
}
