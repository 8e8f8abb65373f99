/*
 * Each of the 32 digest bytes becomes two hex digits, so the result is always 64 characters long.
 */
package common.base.util.crypto

import java.security.MessageDigest

object HashUtil {
    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
