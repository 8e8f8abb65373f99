/*
 * Answers whether the device has a connected network, from ConnectivityManager's active network
 * info.
 */
package com.seldemex.luck.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // If the service is missing or is not a ConnectivityManager, the answer is false.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // activeNetworkInfo is deprecated, and a null active network counts as not connected.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }
}
