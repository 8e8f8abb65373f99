/*
 * Int extensions that convert a dp value to pixels through DensityConverter, using a Context or a
 * View's context.
 */
package com.dorritix.customui.tool

import android.content.Context
import android.view.View

import toolkit.ui.display.density.DensityConverter

fun Int.dp(context: Context): Int {
    return DensityConverter.dpToPx(context, this)
}

fun Int.dp(view: View): Int {
    return DensityConverter.dpToPx(view.context, this)
}
