/*
 * Holds a recognition answer as a nullable list of items, each with a nullable name and score.
 */
package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A recognition answer: names found in the image, best first.
 */
class CarIdentyResponse(val result: List<Item>?) : Serializable {
    class Item(val name: String?, val score: Double?) : Serializable
}
