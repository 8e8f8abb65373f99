/*
 * Gives the Wm host's AI photo jobs as suspend calls: each method passes its
 * ImgToDecumentRequestSI body to the matching API call through the base class's request, which is
 * bound to ApiHostSI.WM.
 */
package com.allalor.convenient.quick.scanner.repository.datasource

import com.allalor.convenient.quick.scanner.api.ApiHostSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI

/**
 * Calls the second ("Wm") host for the AI photo jobs.
 */
class WmRemoteDataSource : RemoteDataSourceSI(ApiHostSI.WM) {
    suspend fun getTemplateUse(body: ImgToDecumentRequestSI) = request { getTemplateUse(body) }
    suspend fun getIntelligentBeautiful(body: ImgToDecumentRequestSI) = request { getIntelligentBeautiful(body) }
}
