package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * The text of a PDF, as Base64 of its UTF-8 bytes.
 */
class PdfToTextResponsSI(val txt: String) : Serializable
