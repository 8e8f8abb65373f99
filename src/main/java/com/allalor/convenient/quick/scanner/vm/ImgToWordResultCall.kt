/*
 * Holds a multi-image request and runs it later through the result view model's repository to get
 * a Word document response.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToDocumentResponsSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class ImgToWordResultCall(private val model: ResultScanFileViewModel
                                   , private val body: MultiimgtopdfRequestSI) {
    /**
     * Each call sends the same stored body again, and no result is cached between calls.
     */
    suspend operator fun invoke(): ResultDataSR<ImgToDocumentResponsSI> {
        return model.repository.multiimgtoword(body)
    }
}
