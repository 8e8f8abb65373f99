package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A PDF made by the app server, as Base64.
 */
class ImgToPdfResponsSI(val pdf: String?) : Serializable
