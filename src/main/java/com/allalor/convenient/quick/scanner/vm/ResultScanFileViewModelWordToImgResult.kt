/*
 * Forwards a Word-to-image request body to the repository's wordtoimg call and returns its
 * ResultDataSR<PdfToImgResponsSI> unchanged; ResultScanFileViewModelWordToImg runs it on the IO
 * dispatcher.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

class ResultScanFileViewModelWordToImgResult(private val viewModel: ResultScanFileViewModel,private val body: WordToImgRequestSI) {

    suspend operator fun invoke(): ResultDataSR<PdfToImgResponsSI> {
        return viewModel.repository.wordtoimg(body)
    }

}
