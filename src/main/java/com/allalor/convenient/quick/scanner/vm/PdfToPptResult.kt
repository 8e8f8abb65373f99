/*
 * Hands the request body to mainRepository.pdftoppt on the given view model and returns its result
 * wrapper unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToPptResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

suspend fun pdfToPptResult(viewModel: MainViewModelSI,body:PdfToImgRequestSI):ResultDataSR<PdfToPptResponsSI>{
    // Exceptions thrown by the repository are not caught here.
    return     viewModel.mainRepository.pdftoppt(body)
  }
