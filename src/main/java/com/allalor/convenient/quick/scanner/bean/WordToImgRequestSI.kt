package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for the Word calls: the document as Base64 and the text of a watermark.
 */
class WordToImgRequestSI(val word: String, val watermark: String? = null) : Serializable
