/*
 * Holds the codes decoded from one image; each code has a type and a list of text strings.
 */
package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Codes found in an image: each with its type and its text.
 */
class QRcodeResponse(val codes_result: List<Code>) : Serializable {
    class Code(val type: String, val text: List<String>) : Serializable
}
