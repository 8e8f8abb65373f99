package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A document made by the app server, as Base64.
 */
class ImgToDocumentResponsSI(val result: String?) : Serializable
