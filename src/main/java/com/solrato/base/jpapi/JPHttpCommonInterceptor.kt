/*
 * Puts a fixed header map onto every request through JPRequestHeaderHelper. When the helper
 * returns null, the original request is forwarded unchanged.
 */
package com.solrato.base.jpapi

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class JPHttpCommonInterceptor(private val headMap: Map<String, Any>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = JPRequestHeaderHelper.getCommonHeaders(originalRequest, headMap)
        return if (builder != null) chain.proceed(builder.build()) else chain.proceed(originalRequest)
    }
}
