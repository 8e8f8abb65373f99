package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Text lines found in an image.
 */
class TextRecognitionResponsSI(val words_result: List<String>?) : Serializable
