/*
 * Adds a Context helper that has the media scanner index a saved file and then broadcasts a scan
 * request for it.
 */
@file:JvmName("BaseFileActivitySIKt")

package com.calbevo.libshare.ui

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection

fun Context.notifyAlbumRefresh(savedFile: String?) {
    // The callback runs after the scan completes and gets the indexed file's path and URI.
    MediaScannerConnection.scanFile(this, arrayOf(savedFile), arrayOf("*/*")) { path, uri ->
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = uri
        sendBroadcast(mediaScanIntent)
    }
}
