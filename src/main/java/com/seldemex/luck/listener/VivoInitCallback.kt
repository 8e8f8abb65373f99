/*
 * Reports an initialization result: onSuccess, or onFail with a possibly null message.
 */
package com.seldemex.luck.listener

interface VivoInitCallback {
    fun onSuccess()
    fun onFail(errorMsg: String?)
}
