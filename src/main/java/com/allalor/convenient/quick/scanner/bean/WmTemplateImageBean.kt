package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A template image answer of the Wm host, as Base64.
 */
class WmTemplateImageBean(val image: String?) : Serializable
