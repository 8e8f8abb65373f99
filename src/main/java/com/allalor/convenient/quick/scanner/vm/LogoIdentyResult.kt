/*
 * Hands the request to the repository's logoIdenty call and returns its ResultDataSR untouched,
 * running on whatever dispatcher the caller uses.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.CarIdentyResponse
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

suspend fun CameraViewModel.logoIdentyResult(map: ImgToDecumentRequestSI): ResultDataSR<CarIdentyResponse> {
    return cameraRepository.logoIdenty(map)
}
