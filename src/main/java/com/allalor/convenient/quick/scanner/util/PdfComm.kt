/*
 * Reads the whole file as Latin-1 text, which maps each byte to one char, then checks for the PDF
 * header and the /Encrypt token.
 */
package com.allalor.convenient.quick.scanner.util

import java.io.File

object PdfComm {
    /**
     * True when the file is a PDF whose trailer names an /Encrypt dictionary.
     */
    @JvmStatic
    fun isPdfEncrypted(path: String): Boolean {
        val file = File(path)
        if (!file.isFile) return false
        val text = String(file.readBytes(), Charsets.ISO_8859_1)
        return text.startsWith("%PDF") && text.contains("/Encrypt")
    }
}
