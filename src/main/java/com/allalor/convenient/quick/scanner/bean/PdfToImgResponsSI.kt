package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Page images of a document, each as Base64 PNG, in page order.
 */
class PdfToImgResponsSI(val imgBase64List: List<String>) : Serializable
