/*
 * Compares two version strings part by part as integers.
 */
package com.allalor.convenient.quick.scanner.util

object AppSizeUtilsSI {
    /**
     * True when the remote version is newer than the local one, comparing the dot-separated
     * numbers in order ("1.10" is newer than "1.9"; a missing number counts as 0).
     */
    @JvmStatic
    fun isUpdata(local: String, remote: String): Boolean {
        // Non-numeric parts count as 0, so "1.2b" reads as [1, 0].
        val l = local.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val r = remote.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(l.size, r.size)) {
            val diff = r.getOrElse(i) { 0 } - l.getOrElse(i) { 0 }
            // The first differing part decides; local 1.2.0 against remote 1.2 gives only zero
            // differences and so returns false.
            if (diff != 0) return diff > 0
        }
        return false
    }
}
