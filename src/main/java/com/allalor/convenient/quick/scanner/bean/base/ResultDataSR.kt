/*
 * Callers branch on exactly two cases, Success or ErrorMessage; being sealed, a when over them can
 * be exhaustive.
 */
package com.allalor.convenient.quick.scanner.bean.base

/**
 * Result of a server call: the data on success, else the server's or the transport's message.
 */
sealed class ResultDataSR<out T> {
    data class Success<out T>(val data: T) : ResultDataSR<T>()
    data class ErrorMessage<out T>(val message: String) : ResultDataSR<T>()
}
