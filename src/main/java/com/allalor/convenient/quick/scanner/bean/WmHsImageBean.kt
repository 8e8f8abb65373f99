package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * An image answer of the Wm host, as Base64.
 */
class WmHsImageBean(val image: String?) : Serializable
