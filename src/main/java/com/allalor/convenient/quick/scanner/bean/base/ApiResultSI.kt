package com.allalor.convenient.quick.scanner.bean.base

/**
 * The app server's envelope: code 200 carries data, any other code a message.
 */
data class ApiResultSI<T>(val code: Int, val message: String?, val data: T?)
