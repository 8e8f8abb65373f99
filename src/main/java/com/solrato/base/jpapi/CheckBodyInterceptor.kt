/*
 * Intercepts responses. For a 200 response with a body, it parses the text as JSON and removes the
 * "data" field when its value prints as empty, then rebuilds the response around the new body.
 * Text that is not a JSON object is passed on unchanged in a new body.
 */
package com.solrato.base.jpapi

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class CheckBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val originResponse = chain.proceed(origin)
        if (originResponse.code == 200 && originResponse.body != null) {
            val originBody = originResponse.body!!
            // `contentLength` is -1 when unknown, so such bodies are still handled. Only a
            // declared length of zero is skipped.
            if (originBody.contentLength() != 0L) {
                // `string()` consumes the original body, so each path below must attach a new body
                // built from `text`.
                val text = originBody.string()
                val newBody = try {
                    val bodyJso = JSONObject(text)
                    val dataV = bodyJso.opt(DATA_KEY)
                    // For example, {"code":200,"data":""} becomes {"code":200}. A JSON null prints
                    // as "null", so it is kept.
                    if (dataV != null && dataV.toString().isEmpty()) {
                        bodyJso.remove(DATA_KEY)
                    }
                    val objStr = bodyJso.toString()
                    objStr.toResponseBody(originBody.contentType())
                } catch (e: Throwable) {

                    text.toResponseBody(originBody.contentType())
                }
                return originResponse.newBuilder().body(newBody).build()
            }
        }
        return originResponse
    }

    companion object {
        const val DATA_KEY = "data"
    }
}
