/*
 * Delegates to mainRepository.ppttopdf with the given request and returns its ResultDataSR
 * unchanged.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.ImgToPdfResponsSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

/**
 * Takes a PptToImgRequestSI request but yields the ImgToPdfResponsSI response type.
 */
suspend fun pptToPdfResult(viewModel: MainViewModelSI,body: PptToImgRequestSI):ResultDataSR<ImgToPdfResponsSI>{
    return  viewModel.mainRepository.ppttopdf(body)
}
