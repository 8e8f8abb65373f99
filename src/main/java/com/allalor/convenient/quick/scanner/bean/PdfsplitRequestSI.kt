package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for PDF split: the PDF as Base64 and the pages to keep, first and last (from 1).
 */
class PdfsplitRequestSI(val pdf: String, val startPage: Int, val endPage: Int) : Serializable
