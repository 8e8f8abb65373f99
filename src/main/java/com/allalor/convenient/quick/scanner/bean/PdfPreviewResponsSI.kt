package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * One previewed page: its number (from 1) and its image as Base64 PNG.
 */
class PdfPreviewResponsSI(val page: Int, val image: String?) : Serializable
