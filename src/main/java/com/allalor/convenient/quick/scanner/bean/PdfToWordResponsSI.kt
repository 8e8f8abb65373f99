package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A Word document made by the app server, as Base64.
 */
class PdfToWordResponsSI(val word: String?) : Serializable
