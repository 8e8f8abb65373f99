/*
 * Forwards the request to mainRepository.pdftoword and returns its ResultDataSR without inspecting
 * it.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToWordResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

suspend fun pdfToWordResult(viewModel: MainViewModelSI,body:PdfToImgRequestSI):ResultDataSR<PdfToWordResponsSI>{
    // Repository exceptions are not caught here and reach the caller.
    return     viewModel.mainRepository.pdftoword(body)
  }
