/*
 * Passes the request body to the view model's mainRepository.pdftolongimg and returns its
 * ResultDataSR unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToLongImgResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

/**
 * Suspending, so callers must run it inside a coroutine.
 */
suspend  fun pdfToLongImgResult(viewModel: MainViewModelSI,body:PdfToImgRequestSI):ResultDataSR<PdfToLongImgResponsSI>{
    return     viewModel.mainRepository.pdftolongimg(body)
  }
