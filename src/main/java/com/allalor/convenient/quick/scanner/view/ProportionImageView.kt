/*
 * Measures as usual, then replaces the height with width times h/w once a proportion has been set.
 */
package com.allalor.convenient.quick.scanner.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its width at a set proportion ("w:h").
 */
class ProportionImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var ratio = 0f

    fun setProportion(proportion: String) {
        // Parses "w:h" as floats, so "16:9" gives ratio 0.5625 and a 320px-wide view measures
        // 180px tall.
        val (w, h) = proportion.split(":").map { it.trim().toFloat() }
        ratio = h / w
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A ratio of 0 means no proportion is set, so the measured height is kept.
        if (ratio > 0f) setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
