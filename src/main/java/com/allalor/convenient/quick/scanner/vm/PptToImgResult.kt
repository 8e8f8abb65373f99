/*
 * Delegates to mainRepository.ppttoimg with the given request and passes its ResultDataSR straight
 * back.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgResponsSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

/**
 * The result is typed PdfToImgResponsSI, the same response type used for PDF input.
 */
suspend fun pptToImgResult(viewModel: MainViewModelSI,body: PptToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
  return     viewModel.mainRepository.ppttoimg(body)
}
