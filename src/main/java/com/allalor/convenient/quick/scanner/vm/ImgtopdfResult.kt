/*
 * Suspends on the camera repository's imgtopdf call with the given request and returns its
 * ResultDataSR unchanged to the caller.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToPdfRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToPdfResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

suspend fun CameraViewModel.imgtopdfResult(body: ImgToPdfRequestSI): ResultDataSR<ImgToPdfResponsSI> {
    return cameraRepository.imgtopdf(body)
}
