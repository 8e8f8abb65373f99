/*
 * Upload endpoint that takes its full URL per call, with a raw body and optional headers. The
 * parsed result may be null.
 */
package com.solrato.base.core.track

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import network.SlsUploadResult

interface TrackReportApi {

    @POST
    suspend fun logs(
        @Url url: String,
        @Body data: RequestBody,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): SlsUploadResult<String>?
}
