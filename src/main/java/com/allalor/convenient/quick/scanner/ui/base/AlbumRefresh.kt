package com.allalor.convenient.quick.scanner.ui.base

import android.content.Context
import com.calbevo.libshare.ui.notifyAlbumRefresh as scanIntoAlbum

/** Asks the media scanner to index the saved file at path. */
fun notifyAlbumRefresh(context: Context, path: String?) = context.scanIntoAlbum(path)
