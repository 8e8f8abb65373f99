package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for several images to one document: the images as Base64, in order.
 */
class MultiimgtopdfRequestSI(val images: List<String>) : Serializable
