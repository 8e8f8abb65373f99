/*
 * Binds a multi-image request to the result view model and passes it to the repository's
 * multiimgtowordimg method when invoked.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class MultiImgToWordImgResultCall(private val model: ResultScanFileViewModel
                             , private val body: MultiimgtopdfRequestSI) {
    /**
     * Because it suspends, it has to be called from a coroutine or from another suspend function.
     */
    suspend operator fun invoke(): ResultDataSR<ImgToImgResponsSI> {
        return model.repository.multiimgtowordimg(body)
    }
}
