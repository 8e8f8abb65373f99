/*
 * Passes two image calls to a WmRemoteDataSource, returning its ResultDataSR unchanged and keeping
 * no state.
 */
package com.allalor.convenient.quick.scanner.repository

import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.WmHsImageBean
import com.allalor.convenient.quick.scanner.bean.WmTemplateImageBean
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR
import com.allalor.convenient.quick.scanner.repository.datasource.WmRemoteDataSource

class WmHsAiRepository(private val remoteDataSource: WmRemoteDataSource) {
    /**
     * Sends one Base64 image and gets back a template image answer.
     */
    suspend fun getTemplateUse(map: ImgToDecumentRequestSI): ResultDataSR<WmTemplateImageBean> =
        remoteDataSource.getTemplateUse(map)

    /**
     * Same body, other call; the answer's image may be null even on Success.
     */
    suspend fun getIntelligentBeautiful(map: ImgToDecumentRequestSI): ResultDataSR<WmHsImageBean> =
        remoteDataSource.getIntelligentBeautiful(map)
}
