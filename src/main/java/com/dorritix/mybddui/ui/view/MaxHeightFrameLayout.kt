/*
 * A FrameLayout that caps its measured height at maxHeight and fills a rounded rectangle with
 * bgColor. Styled attributes read in init replace the defaults for max height, corner radius and
 * color before the first measure. onMeasure clamps the height that super computed. onDraw uses
 * radius and bgColorPaint.
 */
package com.dorritix.mybddui.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dorritix.customui.tool.dp
import com.dorritix.mybddui.R
import com.dorritix.mybddui.ui.tool.BddUILog

import kotlin.math.min

class MaxHeightFrameLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    /**
     * Defaults are in pixels (100dp and 8dp), converted through this view's context; XML
     * attributes read in init can replace them.
     */
    private var maxHeight = 100.dp(this)
    private var bgColor = Color.BLACK
    private var radius = 8.dp(this).toFloat()
    private var radiusColor = Color.RED

    private val bgColorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val radiusColorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightFrameLayout).apply {
            maxHeight = getDimensionPixelSize(R.styleable.MaxHeightFrameLayout_bddMaxHeightFrameLayoutMaxHeight, maxHeight)
            radius = getDimension(R.styleable.MaxHeightFrameLayout_bddMaxHeightFrameLayoutRadius, radius)
            // When the attribute is absent the color is blue, so the black initial value of
            // bgColor is overwritten either way.
            bgColor = getColor(R.styleable.MaxHeightFrameLayout_bddMaxHeightFrameLayoutBgColor, Color.BLUE)
            bgColorPaint.color = bgColor
            radiusColorPaint.color = radiusColor
        }.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // The rounded rect goes into its own layer the size of the view, and restoreToCount
        // composites that layer back onto the canvas.
        canvas.saveLayer(0f, 0f, this.width.toFloat(), height.toFloat(), null).apply {
            // The CLEAR mode set at construction is removed here, so the rect is drawn with normal
            // source-over and shows bgColor.
            bgColorPaint.xfermode = null
            canvas.drawRoundRect(RectF(Rect(0, 0, width, height)), radius, radius, bgColorPaint)
            canvas.restoreToCount(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHei = MeasureSpec.getSize(heightMeasureSpec)
        // Example at density 3, where maxHeight is 300px: under AT_MOST with super measuring 450
        // the result is 300, and under EXACTLY 200 it stays 200.
        val hei: Int = when (mode) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> {
                BddUILog.d("onMeasure: mode1: sizeHei:$sizeHei,measuredHeight:${measuredHeight}")
                // For UNSPECIFIED and AT_MOST the height comes from the content size that super
                // measured, not from the spec size.
                min(measuredHeight, maxHeight)
            }
            MeasureSpec.EXACTLY -> {
                BddUILog.d("onMeasure: mode2-EXACTLY: sizeHei:$sizeHei")
                // For EXACTLY the spec size is still clamped, so the parent's exact height is not
                // honoured when it is above maxHeight.
                min(sizeHei, maxHeight)
            }
            else -> 0
        }
        BddUILog.d("onMeasure: mode3-EXACTLY: hei:$hei")
        // Width is kept as super measured it.
        setMeasuredDimension(measuredWidth, hei)

    }
}
