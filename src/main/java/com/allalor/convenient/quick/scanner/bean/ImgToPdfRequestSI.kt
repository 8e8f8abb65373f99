package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for image to PDF: the image as Base64.
 */
class ImgToPdfRequestSI(val image: String) : Serializable
