package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * An ID-photo size preset: its label and its width and height in millimetres.
 */
class CardSizeBean(val lable: String, val wid: Int, val hei: Int) : Serializable
