/*
 * Gson envelope of code, message and data that wraps every API response.
 */
package com.solrato.base.jpapi

import com.google.gson.annotations.SerializedName

data class JPApiResult<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    private var data: T?
) {
    fun apiData(): T? {
        // Code 200 returns `data`, code 500 gives null, and any other code throws `JPApiException`
        // with the server's message.
        return when {
            code == 200 -> data
            code == 500 -> null
            else -> throw JPApiException(code, message)
        }
    }
}
