package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * An image answer of the app server, as Base64.
 */
class KspgResponsSI(val image: String?) : Serializable
