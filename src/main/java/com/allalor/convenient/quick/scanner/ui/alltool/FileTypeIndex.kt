/*
 * Numbers the saved file types and maps types and extensions both ways. getFileType(String) finds
 * a type from an extension, ignoring case, and getFileType(Int) gives the first listed extension
 * of a type.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

/**
 * A saved file's type: documents, one image (5) or several images (pngs, paths joined by ',').
 */
object FileTypeIndex {
    const val pdf = 0
    const val word = 1
    const val excel = 2
    const val ppt = 3
    const val txt = 4
    const val img = 5
    const val pngs = 6
}

/**
 * pngs has no entry here, so it and any unknown type are saved as png, and no extension ever maps
 * back to pngs.
 */
private val extensions = mapOf(
    FileTypeIndex.pdf to listOf("pdf"),
    FileTypeIndex.word to listOf("docx", "doc"),
    FileTypeIndex.excel to listOf("xlsx", "xls"),
    FileTypeIndex.ppt to listOf("pptx", "ppt"),
    FileTypeIndex.txt to listOf("txt"),
    FileTypeIndex.img to listOf("png", "jpg", "jpeg", "webp", "bmp"),
)

/** The type of a file extension; -1 when it is none of the known ones. */
fun getFileType(ext: String): Int =
    extensions.entries.firstOrNull { ext.lowercase() in it.value }?.key ?: -1

/** The extension a file of this type is saved with. */
fun getFileType(type: Int): String = extensions[type]?.first() ?: "png"
