package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for PDF encrypt or decrypt: the PDF as Base64 and the password.
 */
class PdfProcessRequestSI(val pdf: String, val password: String) : Serializable
