package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A workbook made from a PDF, as Base64.
 */
class PdfToExcelResponsSI(val excel: String?) : Serializable
