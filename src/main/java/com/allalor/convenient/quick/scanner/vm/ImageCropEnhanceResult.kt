/*
 * Holds one crop-and-enhance request; load sends it through the repository's image_crop_enhance
 * call and returns its ResultDataSR of KspgResponsSI unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImageCropEnhanceRequestSI
import com.allalor.convenient.quick.scanner.bean.KspgResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ImageCropEnhanceResult(
    private val viewModel: ResultScanFileViewModel,
    private val request: ImageCropEnhanceRequestSI
) {
    suspend fun load(): ResultDataSR<KspgResponsSI> {
        return viewModel.repository.image_crop_enhance(request)
    }
}
