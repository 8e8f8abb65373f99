package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for the PDF calls: the PDF as Base64, its password if it has one, and the text of a watermark.
 */
class PdfToImgRequestSI(val pdf: String, val password: String? = null, val watermark: String? = null) : Serializable
