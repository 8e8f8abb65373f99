/*
 * Holds a MultiimgtopdfRequestSI body; load forwards it to the repository's multiimgtoexcel call
 * and returns the ResultDataSR of ImgToDocumentResponsSI unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToDocumentResponsSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ImgtoexcelResult(
    private val viewModel: ResultScanFileViewModel,
    private val body: MultiimgtopdfRequestSI
) {
    suspend fun load(): ResultDataSR<ImgToDocumentResponsSI> {
        return viewModel.repository.multiimgtoexcel(body)
    }
}
