/*
 * Tool numbers carried as the index extra by the tools page, the album and the file chooser, whose
 * choose switches on them. They start at 100, so they never equal a CameraIndex tab position. Each
 * value must stay unique, or two tools would share one branch. The page's tools run from 104 to
 * 124.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

/**
 * The file tools (album and file chooser), kept apart from the CameraIndex numbers. From
 * pdfencrypt on they are the office tools page's (AllToolActivity).
 */
object FileIndex {
    const val pdftotxt = 100
    const val pdftopng = 101
    const val pdfsplit = 102
    const val pngtopdf = 103
    const val pdfencrypt = 104
    const val pdfdecrypt = 105
    const val pdfmerge = 106
    const val pdfpreview = 107
    const val pdftolongpng = 108
    const val pdftoppt = 109
    const val pdftoword = 110
    const val pdftoexcel = 111
    const val pdfwatermark = 112
    const val pdftopngmark = 113
    const val wordtopng = 114
    const val wordwatermark = 115
    const val ppttopng = 116
    const val ppttopdf = 117
    const val exceltopng = 118
    const val excelpreview = 119
    const val pngstoword = 120
    const val pngstoexcel = 121
    const val pngstopdfpng = 122
    const val pngstowordpng = 123
    const val pngscombine = 124
}

/** Most images one album pick may hold. */
const val maxSelectNum = 9
