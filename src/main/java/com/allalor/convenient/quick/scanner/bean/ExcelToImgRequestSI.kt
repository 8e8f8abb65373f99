package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for the Excel calls: the workbook as Base64.
 */
class ExcelToImgRequestSI(val excel: String) : Serializable
