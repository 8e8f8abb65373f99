/*
 * Forwards the request to mainRepository.pdftotxt and returns its ResultDataSR untouched.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToTextResponsSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

/**
 * Takes the same PdfToImgRequestSI body as the PDF-to-Word, PPT and long-image calls.
 */
suspend fun pdfToTxtResult(viewModel: MainViewModelSI,body:PdfToImgRequestSI):ResultDataSR<PdfToTextResponsSI>{
    return     viewModel.mainRepository.pdftotxt(body)
  }
