package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A PDF answer of the app server, as Base64.
 */
class PdfProcessResponsSI(val pdf: String) : Serializable
