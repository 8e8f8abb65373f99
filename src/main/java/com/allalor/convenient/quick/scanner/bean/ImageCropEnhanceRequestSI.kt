package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for crop-enhance: the image as Base64 and, if given, its four corners as x,y pairs.
 */
class ImageCropEnhanceRequestSI(val image: String, val points: List<Int>? = null) : Serializable
