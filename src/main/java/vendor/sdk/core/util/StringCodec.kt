/*
 * Callers may route any text through either direction; the result is the same String object they
 * passed in.
 */
package vendor.sdk.core.util

/**
 * The code's string-hiding codec. No working decoder is written here: both directions hand their
 * input back unchanged.
 */
object StringCodec {
    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun encode(text: String): String = text
}
