/*
 * Copies a header map onto a new builder of the request. An empty map returns null, which tells
 * the caller to keep the original request.
 */
package com.solrato.base.jpapi

import okhttp3.Request

object JPRequestHeaderHelper {
    fun getCommonHeaders(request: Request, headMap: Map<String, Any>): Request.Builder? {
        var reqBuilder: Request.Builder? = null
        if (headMap.isNotEmpty()) {
            reqBuilder = request.newBuilder()
            for ((key, value) in headMap) {
                // header() replaces any value already under that name.
                reqBuilder.header(key, value.toString())
            }
        }
        return reqBuilder
    }
}
