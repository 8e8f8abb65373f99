/*
 * Hashes the UTF-8 bytes with MD5 and writes each byte as two lower-case hex digits, 32 characters
 * in all. Any failure gives "" instead of throwing.
 */
package ua99c.ua814.ua960.ua960.ua99c.util.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Md5Util {
    public static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
