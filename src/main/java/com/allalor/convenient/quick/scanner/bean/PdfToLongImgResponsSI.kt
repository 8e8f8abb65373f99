package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * The pages of a PDF stitched into one long image, as Base64 PNG.
 */
class PdfToLongImgResponsSI(val image: String?) : Serializable
