package com.allalor.convenient.quick.scanner.util

import android.os.Environment
import java.io.File

/** The public folder saved files go to; made when missing. */
val outputDirectory: String
    get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "QuickScanner")
        .apply { mkdirs() }.absolutePath
