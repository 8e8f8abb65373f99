/*
 * Draws a dimming overlay over the whole view with a clear square hole in its centre, plus an
 * optional bitmap scaled into that square. The square's side, the overlay color and the bitmap
 * resource come from styled attributes read once in init. Each onDraw works out the centred rect
 * from the canvas size and draws the bitmap. It then paints the overlay in a separate layer and
 * erases the square from that layer.
 */
package com.dorritix.mybddui.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.dorritix.customui.tool.dp
import com.dorritix.mybddui.R

class TextGridView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) :
    View(context, attributeSet, def) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Overlay color; the default is translucent black.
     */
    private var bddTextGridViewBgColor = 0
    /**
     * Side of the square in pixels; the default is 50dp.
     */
    private var bddTextGridViewDstDp = 0
    private var bddTextGridViewDstBitmap = 0
    private var bitmap: Bitmap? = null
    private val path: Path

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.TextGridView).apply {
            bddTextGridViewBgColor = getColor(R.styleable.TextGridView_bddTextGridViewBgColor,Color.parseColor("#99000000"))
            bddTextGridViewDstDp = getDimensionPixelSize(R.styleable.TextGridView_bddTextGridViewDstDp,50.dp(this@TextGridView))
            bddTextGridViewDstBitmap = getResourceId(R.styleable.TextGridView_bddTextGridViewDstBitmap,0)
            // The resource is decoded once, here; id 0 means no bitmap is ever drawn.
            if(bddTextGridViewDstBitmap != 0){
                bitmap = BitmapFactory.decodeResource(resources,bddTextGridViewDstBitmap)
            }
        }.recycle()
        path = Path()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Example: a 1080x1920 canvas with a 150px side gives left 465 and top 885, so the square
        // spans 465 to 615 across and 885 to 1035 down. A side larger than the canvas makes left
        // and top negative.
        val left = (canvas.width - bddTextGridViewDstDp) / 2
        val top =  (canvas.height - bddTextGridViewDstDp) / 2
        val rectSrc = Rect(left, top, (left + bddTextGridViewDstDp), (top + bddTextGridViewDstDp))
        bitmap?.let {
           // The whole bitmap is stretched into the square, ignoring its aspect ratio.
           canvas.drawBitmap(it,Rect(0,0,it.width,it.height),rectSrc,paint)
        }

        // The overlay lives in its own layer, so CLEAR erases only the overlay inside the square.
        // When the layer is composited, the bitmap underneath shows through the hole.
        canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null).apply {
            canvas.drawColor(bddTextGridViewBgColor)
            canvas.drawRect(rectSrc, clearPaint)
            paint.xfermode = null
            canvas.restoreToCount(this)
        }
    }
}
