/*
 * Shows a bitmap through one Matrix that pinch-zoom and drag gestures edit and that onDraw
 * applies. A bitmap can come from a Bitmap, encoded bytes, a file path or a resource id. The last
 * three decode the data and then assign bitmap, whose setter scales the image to cover the view
 * once the view has a size. Before layout the fit is put off, and onSizeChanged assigns bitmap
 * again when the old size was zero. getSrcBitmapByteArray renders the source bitmap through the
 * same matrix to PNG bytes.
 */
package com.dorritix.mybddui.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import com.dorritix.mybddui.R
import com.dorritix.mybddui.ui.tool.BddUILog

import java.io.ByteArrayOutputStream
import java.io.FileInputStream

import kotlin.math.max

class ScaleImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    /**
     * Maps bitmap pixels to view pixels. The setter, both gesture listeners, onDraw and
     * getSrcBitmapByteArray all share it, so gestures build on top of the cover fit.
     */
    private val matrix = Matrix()

    /**
     * While true, setting a bitmap resets the matrix to the cover fit. With firstSetSwitch false
     * it is cleared after the first bitmap is fitted, so later bitmaps keep the current zoom and
     * pan.
     */
    private var firstSet = true
    /**
     * Read from the bddScaleImageViewFirstSetSwitch attribute; it is true when the attribute is
     * absent.
     */
    private var firstSetSwitch = true
    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ScaleImageView).apply {
            firstSetSwitch = getBoolean(R.styleable.ScaleImageView_bddScaleImageViewFirstSetSwitch,true)
        }.recycle()

        scaleGestureDetector =
            ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
                // Returning true makes the detector keep reporting onScale for this gesture.
                override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
                    return true
                }

                // Each onScale carries only the change since the previous event, so successive
                // postScale calls multiply: steps of 1.1 and then 1.2 give a total zoom of 1.32.
                override fun onScale(detector: ScaleGestureDetector?): Boolean {
                    detector ?: return true
                    scale(detector)
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector?) {
                    val scaleFactor = detector!!.scaleFactor
                    matrix.postScale(scaleFactor, scaleFactor)
                    invalidate()
                }
            })

        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            // Returning true from onDown is what lets GestureDetector go on to report onScroll for
            // this touch.
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                translate(distanceX, distanceY)
                return true
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }

        })
    }

    /**
     * 缩放
     */
    private fun scale(detector: ScaleGestureDetector) {
        // Scaling about the fingers' focus point keeps the content under the fingers in place on
        // screen.
        val scaleFactor = detector.scaleFactor
        matrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
        invalidate()
    }

    /**
     * 平移
     */
    private fun translate(distanceX: Float, distanceY: Float) {
        // distanceX and distanceY are the previous position minus the current one, so they are
        // negated to move the image with the finger: a 30px drag right gives distanceX -30 and a
        // translation of +30.
        matrix.postTranslate(-distanceX, -distanceY)
        invalidate()
    }

    /**
     * 拿到控件宽度/图片原始宽度=图片显示比例
     */
    val proportion: Float
        get() {
            // Example: a 1080px wide view and a 540px wide bitmap give 2.0. Only the view width
            // and the bitmap width are used; the matrix and any zoom play no part.
            bitmap?.let {
                BddUILog.d("getProportion: width:${width},bitmapwidth:${it.width}")
                return width.toFloat() / it.width
            }
            BddUILog.d("getProportion: width:${width},bitmapwidth:0")
            // With no bitmap the ratio is 1.
            return 1f
        }

    /**
     * 拿到变化后的bitmap 字节数组
     * @param quality Int 图片压缩率
     * @return ByteArray
     */
    fun getSrcBitmapByteArray(quality:Int = 100): ByteArray {
        bitmap?.let {
            // The whole source bitmap is transformed by the current matrix with filtering, so the
            // output shows the applied zoom over the full image, not just the part visible in the
            // view.
            val matriBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
            val compressByteArrayOutputStream = ByteArrayOutputStream().apply {
                matriBitmap.compress(Bitmap.CompressFormat.PNG, quality, this) }
            return compressByteArrayOutputStream.toByteArray()
        }
        // With no bitmap the result is an empty array rather than null.
        return byteArrayOf()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        bitmap?.let {
            canvas.drawBitmap(it, matrix, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The scale detector gets every event first, whatever the gesture detector later does with
        // it.
        val onEvent = scaleGestureDetector.onTouchEvent(event)
        return gestureDetector.onTouchEvent(event) || onEvent || super.onTouchEvent(event)
    }

    fun setFirstSetSwitch(switch:Boolean){
        this.firstSetSwitch = switch
    }

    fun getFirstSetSwitch():Boolean{
        return this.firstSetSwitch
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // On the first real size the setter runs again on the same bitmap, so the cover fit that
        // was put off can use width and height.
        if (oldw == 0 || oldh == 0) bitmap = bitmap
    }

    var bitmap: Bitmap? = null
        /**
         * 设置bitmap 按屏幕比例铺满图片
         * @param value Bitmap
         */
        set(value) {
            // The field is stored before the fit so that bitmap!! below refers to value.
            field = value
            BddUILog.d("bitmap 开始设置图片")
            value?.let {
                // Before layout the fit waits for onSizeChanged, which sets the bitmap again.
                if(firstSet && width > 0 && height > 0) {
                    // max of the two ratios covers the whole view and crops the overflow. Example:
                    // view 1080x1920 and bitmap 540x1280 give max(2.0, 1.5) = 2.0, so the bitmap
                    // becomes 1080x2560.
                    val scale =
                        max(width.toFloat() / bitmap!!.width, height.toFloat() / bitmap!!.height)
                    BddUILog.d("scale: $scale")
                    matrix.setScale(scale, scale)
                    // Only horizontal overflow is centred. Example: a 1080x1920 view and a
                    // 1000x1000 bitmap give scale 1.92 and a scaled width of 1920, so the shift is
                    // (1080-1920)/2 = -420. Vertical overflow stays anchored at the top.
                    if (bitmap!!.width * scale > width) {
                        matrix.postTranslate((width - bitmap!!.width * scale) / 2, 0f)
                    }
                    // firstSet is true inside this branch, so the toggle always sets it to false.
                    if(!firstSetSwitch) firstSet = !firstSet
                }
            }
            BddUILog.d("${ScaleImageView::class.java.name},设置图片完成:width: ${width},height:${height}")
            invalidate()
        }

    var bitmapBytes: ByteArray? = null
        /**
         * 设置bitmap 按屏幕比例铺满图片
         * @param value ByteArray 图片字节数组
         */
        set(value){
            field = value
            // null clears the image through the bitmap setter.
            if(value == null){
                bitmap = null
            }else{
                try {
                    BddUILog.d("bitmapBytes 开始设置图片")
                    // If the bytes cannot be decoded, decodeByteArray returns null and the image
                    // is cleared. A thrown error is only logged, and the previous bitmap stays.
                    bitmap = BitmapFactory.decodeByteArray(value, 0,value.size )
                }catch (e:Throwable){
                    BddUILog.e("bitmapPath: ${e.message}")
                }
            }
        }

    var bitmapPath: String? = null
        /**
         * 设置bitmap 按屏幕比例铺满图片
         * @param value String 图片本地地址
         */
        set(value) {
            BddUILog.d("${ScaleImageView::class.java.name}:bitmapPath: $value")
            field = value
            if(value == null){
                bitmap = null
            }else{
                try {
                    BddUILog.d("bitmapPath 开始设置图片")
                    // use closes the stream after decoding. A missing file throws from
                    // FileInputStream, the error is caught and logged, and the previous bitmap
                    // stays.
                    bitmap = FileInputStream(value).use { BitmapFactory.decodeStream(it) }
                }catch (e:Throwable){
                    BddUILog.e("bitmapPath: ${e.message}")
                }
            }
        }

    var bitmapRes: Int = 0
        /**
         * 设置bitmap 按屏幕比例铺满图片
         * @param value Int 图片资源id
         */
        set(value) {
            field = value
            // Resource id 0 means no image and clears it.
            if(value == 0){
                bitmap = null
            }else{
                try {
                    BddUILog.d("bitmapRes 开始设置图片")
                    bitmap = BitmapFactory.decodeResource(resources,value )
                }catch (e:Throwable){
                    BddUILog.e("bitmapPath: ${e.message}")
                }
            }
        }

}
