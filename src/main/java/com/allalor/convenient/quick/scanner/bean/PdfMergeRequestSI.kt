package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for PDF merge: the PDFs as Base64, in order.
 */
class PdfMergeRequestSI(val pdfs: List<String>) : Serializable
