/*
 * Reads the CHANNEL meta-data value from the app's own manifest entry.
 */
package com.allalor.convenient.quick.scanner.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * The install channel, from the manifest's meta-data CHANNEL ("unknown" without it).
 */
object ChannelUtilSI {
    @JvmStatic
    fun getChannel(context: Context): String = try {
        // GET_META_DATA is needed for metaData to be filled; a value of any type is turned into
        // text with toString.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString() ?: "unknown"
    } catch (e: PackageManager.NameNotFoundException) {
        "unknown"
    }
}
