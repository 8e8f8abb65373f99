/*
 * Wraps one command string for an event post; instances come only from getInstance, since the
 * constructor is private.
 */
package com.allalor.convenient.quick.scanner.bean

/**
 * EventBus message carrying a command word such as "updateFileList".
 */
class MessageWrapSI private constructor(val message: String) {
    companion object {
        @JvmStatic
        fun getInstance(message: String) = MessageWrapSI(message)
    }
}
