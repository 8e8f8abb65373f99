/*
 * Looks up the platform's status_bar_height dimension by name and adds it to a view's top margin.
 */
package com.allalor.convenient.quick.scanner.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup

object StatusBarUtilSI {
    /** Adds the status bar's height to the view's top margin, for a screen drawn under it. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun setMargin(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Without that resource the height is 0 and the margin stays unchanged.
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin += height
            view.layoutParams = it
        }
    }
}
