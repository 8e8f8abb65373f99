/*
 * Bundles a multi-image request with the result view model for the repository's multiimgtopdfimg
 * call.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class MultiImgToPdfImgResultCall(private val model: ResultScanFileViewModel
                             , private val body: MultiimgtopdfRequestSI) {
    /**
     * The response type ImgToImgResponsSI is the same one MultiImgToWordImgResultCall returns, so
     * callers can handle both results alike.
     */
    suspend operator fun invoke(): ResultDataSR<ImgToImgResponsSI> {
        return model.repository.multiimgtopdfimg(body)
    }
}
