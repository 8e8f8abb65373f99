package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for a PDF preview: the PDF as Base64 and its password if it has one.
 */
class PdfPreviewRequestSI(val pdf: String, val password: String? = null) : Serializable
