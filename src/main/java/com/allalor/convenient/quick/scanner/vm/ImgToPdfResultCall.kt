/*
 * Pairs an image-to-PDF request with the result view model so that its repository call can run
 * later.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

internal class ImgToPdfResultCall(private val model:ResultScanFileViewModel
                             , private val body: ImgToPdfRequestSI) {
    /**
     * Callers run it as call() from a coroutine, and the repository's result is passed back
     * unchanged.
     */
    suspend operator fun invoke(): ResultDataSR<ImgToPdfResponsSI> {
        return model.repository.imgtopdf(body)
    }
}
