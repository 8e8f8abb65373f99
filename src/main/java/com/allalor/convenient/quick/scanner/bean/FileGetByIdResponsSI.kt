package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A file kept by the app server, as Base64.
 */
class FileGetByIdResponsSI(val fileBase64: String) : Serializable
