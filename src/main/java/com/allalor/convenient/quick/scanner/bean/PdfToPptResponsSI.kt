package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A presentation made from a PDF, as Base64.
 */
class PdfToPptResponsSI(val ppt: String?) : Serializable
