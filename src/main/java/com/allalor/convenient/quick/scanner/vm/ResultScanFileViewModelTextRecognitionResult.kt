/*
 * Forwards the text recognition request body to the view model's repository and returns its
 * ResultDataSR unchanged, with no dispatcher switch of its own.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.TextRecognitionResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ResultScanFileViewModelTextRecognitionResult(private val viewModel: ResultScanFileViewModel,private val body: ImgToDecumentRequestSI) {

    suspend operator fun invoke(): ResultDataSR<TextRecognitionResponsSI> {
        return viewModel.repository.text_recognition(body)
    }

}
