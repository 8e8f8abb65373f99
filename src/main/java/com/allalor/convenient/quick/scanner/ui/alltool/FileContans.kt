/*
 * Cache file names shared between steps: FileChooseActivity records the encryption or decryption
 * PDF, and the camera writes the ID photo to pngzjz.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

/**
 * Names of the files the tools leave in the cache folder for their preview screens.
 */
object FileContans {
    const val pdftotxt = "pdftotxt.txt"
    const val pngzjz = "zjz.png"
    const val txttolongpng = "longpng.png"
    const val pdfencryption = "encryption.pdf"
    const val pdfdecryption = "decryption.pdf"
}
