/*
 * Forwards the request body to the repository's imgtodocument call within the caller's coroutine
 * and hands back the resulting ResultDataSR without inspecting it.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDocumentResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

suspend fun CameraViewModel.imgtowordResult(body: ImgToDecumentRequestSI): ResultDataSR<ImgToDocumentResponsSI> {
    return cameraRepository.imgtodocument(body)
}
