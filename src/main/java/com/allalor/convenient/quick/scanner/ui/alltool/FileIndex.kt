package com.allalor.convenient.quick.scanner.ui.alltool

/**
 * The file tools (album and file chooser), kept apart from the CameraIndex numbers.
 */
object FileIndex {
    const val pdftotxt = 100
    const val pdftopng = 101
    const val pdfsplit = 102
    const val pngtopdf = 103
}

/** Most images one album pick may hold. */
const val maxSelectNum = 9
