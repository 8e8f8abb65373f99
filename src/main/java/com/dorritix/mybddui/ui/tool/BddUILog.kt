/*
 * Sends debug and error messages to Android Log under TAG, but only while switch is true.
 */
package com.dorritix.mybddui.ui.tool

import android.util.Log

object BddUILog {

    var switch = true
    var TAG = "BDDUI"

    fun d(str: String) {
        if (switch) Log.d(TAG, str)
    }

    fun e(str: String) {
        if (switch) Log.e(TAG, str)
    }

}
