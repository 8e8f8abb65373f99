/*
 * Runtime error that carries the server's result code and message.
 */
package com.solrato.base.jpapi

class JPApiException(var code: Int, override var message: String) :
    RuntimeException()
