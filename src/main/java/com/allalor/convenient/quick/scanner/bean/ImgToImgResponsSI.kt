package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Images made by the app server, each as Base64 PNG, in order.
 */
class ImgToImgResponsSI(val imgBase64List: List<String>) : Serializable
