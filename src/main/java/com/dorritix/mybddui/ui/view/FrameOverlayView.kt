/*
 * Draws a dimmed overlay with a four-cornered see-through frame that the user drags by its corner
 * handles, and crops a snapshot of a linked view to that frame. XML attributes read in init set
 * the colours, the handle size and shape, the minimum margin and the drag mode, and onSizeChanged
 * places the corners at the view's edges. Touch events pass through handleDown, which picks the
 * grabbed corner on ACTION_DOWN, and then through handleScale on each move, which clamps that
 * corner to its quarter of the view and redraws. onDraw rebuilds the shared path from the corners
 * and cuts it out of the overlay, and getCropBitmapWithPath reuses that same path. setImageView
 * must be called before any of the bitmap getters.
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
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.dorritix.customui.tool.dp
import com.dorritix.mybddui.R
import com.dorritix.mybddui.ui.tool.BddUILog
import java.io.ByteArrayOutputStream
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

/**
 * The four corner points are held in this view's pixel coordinates, and touch handling, the public
 * setters and onDraw all read and write them.
 */
@SuppressLint("Recycle")
class FrameOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * init maps the XML int to a constant by ordinal, so reordering these constants changes which
     * shape each XML value selects.
     */
    enum class RadiusType {
        //   <!-- 圆形 -->
        CIRCLE,

        //    <!-- 方形 -->
        SQUARE,

        // <!-- 三角形 -->
        TRIANGLE,

        //   <!-- 用作自定义drawable -->
        BITMAP,
    }

    /**
     * These are looked up by ordinal in the same way. AUTO moves the two neighbouring corners
     * along with the grabbed one so the frame stays a rectangle, and FOLLOW moves only the grabbed
     * corner.
     */
    enum class DragType {
        //    <!-- 自动联动其他点 -->
        AUTO,

        // <!-- 单独拖动 -->
        FOLLOW,
    }

    //默认半径
    private val radius = 10.dp(this)

    //最小距离（相邻两个点之间的）
    private val minMargin = 30.dp(this)

    //默认半径类型
    private val radiusType = RadiusType.CIRCLE

    //默认拖拽模式
    private val dragType = DragType.AUTO

    /**
     * Corners run clockwise from top-left (1 top-left, 2 top-right, 3 bottom-right, 4
     * bottom-left), matching the CORNER_ constants. onSizeChanged replaces these starting values.
     */
    private var point1 = Point(radius, radius)
    private var point2 = Point(radius, radius)
    private var point3 = Point(radius, radius)
    private var point4 = Point(radius, radius)

    /**
     * These are ids for the grabbed corner, held in currentCorner while a drag is active.
     */
    private val CORNER_LEFT_TOP = 1
    private val CORNER_RIGHT_TOP = 2
    private val CORNER_RIGHT_BOTTOM = 3
    private val CORNER_LEFT_BOTTOM = 4

    /**
     * -1 means no corner is grabbed. It is set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL, so moves without a prior hit change nothing.
     */
    private var currentCorner = -1

    /**
     * These are resolved XML attributes that fall back to the defaults above.
     * bddFrameOverlayViewRadius is both the handle half-size and the inset kept from the view's
     * edges.
     */
    private var bddFrameOverlayViewBgColor: Int
    private var bddFrameOverlayViewMinMargin: Int
    private var bddFrameOverlayViewRadius: Int
    private var bddFrameOverlayViewRadiusBgColor: Int
    private var bddFrameOverlayViewRadiusType: RadiusType
    private var bddFrameOverlayViewDragType: DragType
    private var bddFrameOverlayViewRadiusBitmap: Int
    /**
     * Decoded in init for every handle type, but drawn only for BITMAP.
     */
    private var radiusBitmap: Bitmap? = null

    /**
     * The view whose rendering the bitmap getters capture, set through setImageView.
     */
    private var image: View? = null

    private val paintPoint: Paint
    private val paintPath: Paint

    /**
     * The frame outline is rebuilt on every onDraw and reused by getCropBitmapWithPath, so the
     * crop follows the last drawn frame rather than the current corner values.
     */
    private val path = Path()

    private val gestureDetector =  object :
        GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // 处理滚动移动事件
            return true
        }
    }

    init {
        // Attributes are read once here; afterwards only the drag type can be changed, through
        // setDragType.
        val array = context.obtainStyledAttributes(attrs, R.styleable.FrameOverlayView)
        bddFrameOverlayViewBgColor = array.getColor(
            R.styleable.FrameOverlayView_bddFrameOverlayViewBgColor,
            Color.parseColor("#99000000")
        )
        bddFrameOverlayViewMinMargin = array.getDimensionPixelSize(
            R.styleable.FrameOverlayView_bddFrameOverlayViewMinMargin,
            minMargin
        )
        bddFrameOverlayViewRadius = array.getDimensionPixelSize(
            R.styleable.FrameOverlayView_bddFrameOverlayViewRadius,
            radius
        )
        bddFrameOverlayViewRadiusBgColor = array.getColor(
            R.styleable.FrameOverlayView_bddFrameOverlayViewRadiusBgColor,
            Color.BLUE
        )
        val radiusTypeIndex = array.getInt(
            R.styleable.FrameOverlayView_bddFrameOverlayViewRadiusType,
            radiusType.ordinal
        )
        // values()[index] throws ArrayIndexOutOfBoundsException if the XML int lies outside the
        // enum's range.
        bddFrameOverlayViewRadiusType = RadiusType.values()[radiusTypeIndex]

        val dragTypeIndex = array.getInt(
            R.styleable.FrameOverlayView_bddFrameOverlayViewDrogType,
            dragType.ordinal
        )
        bddFrameOverlayViewDragType = DragType.values()[dragTypeIndex]
        bddFrameOverlayViewRadiusBitmap = array.getResourceId(
            R.styleable.FrameOverlayView_bddFrameOverlayViewRadiusBitmap, 0
        )
        // BITMAP handles have no fallback image, so construction fails with
        // KotlinNullPointerException when no resource id is given.
        if (radiusTypeIndex == RadiusType.BITMAP.ordinal && bddFrameOverlayViewRadiusBitmap == 0) {
            throw KotlinNullPointerException("请设置 app:bddFrameOverlayViewRadiusBitmap 属性")
        }
        radiusBitmap = BitmapFactory.decodeResource(array.resources, bddFrameOverlayViewRadiusBitmap)
        array.recycle()

        // The handle paint keeps the default fill style, so circles, squares and triangles are
        // drawn solid.
        paintPoint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintPoint.color = bddFrameOverlayViewRadiusBgColor
        paintPoint.strokeWidth = 2.dp(this).toFloat()
        paintPath = Paint(Paint.ANTI_ALIAS_FLAG)
        paintPath.color = Color.RED
        // CLEAR makes every pixel the path covers transparent, which is how onDraw cuts the frame
        // out of the dimmed layer.
        paintPath.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Keeps only the pixels of originalBitmap that fall inside path, then cuts out the bounding
     * box of the four corners. The path and corners are in this view's coordinates and are applied
     * to the bitmap unchanged, so the result lines up only when the image view and this overlay
     * share position and size.
     */
    private fun cropBitmapWithPath(originalBitmap: Bitmap, path: Path): Bitmap {
        // 创建透明背景的Bitmap，与原图大小相同
        val resultBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        // 使用Canvas在resultBitmap上绘制
        val canvas = Canvas(resultBitmap)
        // The default paint fills opaque, so the drawn path becomes the only non-transparent area
        // of resultBitmap.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // 清空画布为透明色
        canvas.drawColor(Color.TRANSPARENT)
        // 在画布上绘制不规则图形路径作为裁剪区域
        canvas.drawPath(path, paint)
        // 使用SRC_IN混合模式，只显示与裁剪区域重叠的原图部分
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The bitmap is drawn at 0,0 with no scaling, so bitmap pixel (x,y) is tested against path
        // point (x,y).
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        // 最小的左边界
        val left = min(point1.x, point4.x)

        // 最小的上边界
        val top = min(point1.y, point2.y)

        // 最大的右边界
        val right = max(point2.x, point3.x)

        // 最大的下边界
        val bottom = max(point3.y, point4.y)

        // Example: corners (100,200), (900,180), (950,1500) and (80,1600) give left 80, top 180,
        // right 950 and bottom 1600, a region of 870x1420. Bitmap.createBitmap requires this
        // region to lie inside resultBitmap and to have a positive size.
        val res = Bitmap.createBitmap(
            resultBitmap,
            left,
            top,
            right - left,
            bottom - top
        )

        return res
    }

    /**
     * Draws a filled circle of radius bddFrameOverlayViewRadius centred on each corner.
     */
    private fun drawCircular(canvas: Canvas) {
        canvas.drawCircle(
            PointF(point1).x,
            PointF(point1).y,
            bddFrameOverlayViewRadius.toFloat(),
            paintPoint
        )
        canvas.drawCircle(
            PointF(point2).x,
            PointF(point2).y,
            bddFrameOverlayViewRadius.toFloat(),
            paintPoint
        )
        canvas.drawCircle(
            PointF(point3).x,
            PointF(point3).y,
            bddFrameOverlayViewRadius.toFloat(),
            paintPoint
        )
        canvas.drawCircle(
            PointF(point4).x,
            PointF(point4).y,
            bddFrameOverlayViewRadius.toFloat(),
            paintPoint
        )
    }

    /**
     * Scales the whole handle bitmap into a 2r by 2r square centred on each corner. Returns
     * without drawing if no bitmap was decoded.
     */
    private fun drawPointBitmap(canvas: Canvas) {
        if (null == radiusBitmap) {
            return
        }
        val src = Rect(0, 0, radiusBitmap!!.width, radiusBitmap!!.height)

        val dst1 = Rect(
            point1.x - bddFrameOverlayViewRadius,
            point1.y - bddFrameOverlayViewRadius,
            point1.x + bddFrameOverlayViewRadius,
            point1.y + bddFrameOverlayViewRadius
        )
        canvas.drawBitmap(radiusBitmap!!, src, dst1, null)

        val dst2 = Rect(
            point2.x - bddFrameOverlayViewRadius,
            point2.y - bddFrameOverlayViewRadius,
            point2.x + bddFrameOverlayViewRadius,
            point2.y + bddFrameOverlayViewRadius
        )
        canvas.drawBitmap(radiusBitmap!!, src, dst2, null)

        val dst3 = Rect(
            point3.x - bddFrameOverlayViewRadius,
            point3.y - bddFrameOverlayViewRadius,
            point3.x + bddFrameOverlayViewRadius,
            point3.y + bddFrameOverlayViewRadius
        )
        canvas.drawBitmap(radiusBitmap!!, src, dst3, null)

        val dst4 = Rect(
            point4.x - bddFrameOverlayViewRadius,
            point4.y - bddFrameOverlayViewRadius,
            point4.x + bddFrameOverlayViewRadius,
            point4.y + bddFrameOverlayViewRadius
        )
        canvas.drawBitmap(radiusBitmap!!, src, dst4, null)
    }

    /**
     * Draws a filled square of side 2r centred on each corner, the same area toRect uses for hit
     * testing.
     */
    private fun drawSquare(canvas: Canvas) {
        canvas.drawRect(
            PointF(point1).x - bddFrameOverlayViewRadius,
            PointF(point1).y - bddFrameOverlayViewRadius,
            PointF(point1).x + bddFrameOverlayViewRadius,
            PointF(point1).y + bddFrameOverlayViewRadius,
            paintPoint
        )
        canvas.drawRect(
            PointF(point2).x - bddFrameOverlayViewRadius,
            PointF(point2).y - bddFrameOverlayViewRadius,
            PointF(point2).x + bddFrameOverlayViewRadius,
            PointF(point2).y + bddFrameOverlayViewRadius,
            paintPoint
        )
        canvas.drawRect(
            PointF(point3).x - bddFrameOverlayViewRadius,
            PointF(point3).y - bddFrameOverlayViewRadius,
            PointF(point3).x + bddFrameOverlayViewRadius,
            PointF(point3).y + bddFrameOverlayViewRadius,
            paintPoint
        )
        canvas.drawRect(
            PointF(point4).x - bddFrameOverlayViewRadius,
            PointF(point4).y - bddFrameOverlayViewRadius,
            PointF(point4).x + bddFrameOverlayViewRadius,
            PointF(point4).y + bddFrameOverlayViewRadius,
            paintPoint
        )
    }

    /**
     * Draws an upward-pointing equilateral triangle inscribed in the circle of radius r around
     * each corner. The apex sits r above the centre, and the base corners sit r·cos30° to either
     * side and r/2 below. The r/2 is integer division, so r = 31 gives 15.
     */
    private fun drawTriangle(canvas: Canvas) {
        val path1 = Path()
        path1.moveTo(point1.x.toFloat(), point1.y.toFloat() - bddFrameOverlayViewRadius)
        path1.lineTo(
            point1.x - bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point1.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path1.lineTo(
            point1.x + bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point1.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path1.close()
        canvas.drawPath(path1, paintPoint)

        val path2 = Path()
        path2.moveTo(point2.x.toFloat(), point2.y.toFloat() - bddFrameOverlayViewRadius)
        path2.lineTo(
            point2.x - bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point2.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path2.lineTo(
            point2.x + bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point2.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path2.close()
        canvas.drawPath(path2, paintPoint)

        val path3 = Path()
        path3.moveTo(point3.x.toFloat(), point3.y.toFloat() - bddFrameOverlayViewRadius)
        path3.lineTo(
            point3.x - bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point3.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path3.lineTo(
            point3.x + bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point3.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path3.close()
        canvas.drawPath(path3, paintPoint)

        val path4 = Path()
        path4.moveTo(point4.x.toFloat(), point4.y.toFloat() - bddFrameOverlayViewRadius)
        path4.lineTo(
            point4.x - bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point4.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path4.lineTo(
            point4.x + bddFrameOverlayViewRadius * cos(Math.PI / 6).toFloat(),
            point4.y.toFloat() + bddFrameOverlayViewRadius / 2
        )
        path4.close()
        canvas.drawPath(path4, paintPoint)
    }

    /**
     * ACTION_DOWN records which corner's 2r square contains the touch, ACTION_MOVE delegates to
     * handleScale, and ACTION_UP and ACTION_CANCEL release the corner. When an ACTION_DOWN misses
     * every handle, the false return makes Android stop sending the rest of that gesture to this
     * view.
     */
    private fun handleDown(event: MotionEvent?): Boolean {
        if (null != event) {
            when (event.action) {
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP
                    -> {
                    currentCorner = -1
                }

                MotionEvent.ACTION_DOWN -> {
                    // Corners are tested in order, so when handles overlap the lower-numbered
                    // corner wins.
                    if (RectF(toRect(point1)).contains(event.x, event.y)) {
                        currentCorner = CORNER_LEFT_TOP
                        return true
                    } else if (RectF(toRect(point2)).contains(event.x, event.y)) {
                        currentCorner = CORNER_RIGHT_TOP
                        return true
                    } else if (RectF(toRect(point3)).contains(event.x, event.y)) {
                        currentCorner = CORNER_RIGHT_BOTTOM
                        return true
                    } else if (RectF(toRect(point4)).contains(event.x, event.y)) {
                        currentCorner = CORNER_LEFT_BOTTOM
                        return true
                    }
                }

                // handleScale returns false when currentCorner is -1, so a move only does
                // something after a DOWN hit.
                MotionEvent.ACTION_MOVE
                    -> {
                    return handleScale(event)
                }
            }
        }

        return false
    }

    /**
     * Moves the grabbed corner to the touch point, clamped to its own quarter of the view, then
     * redraws. Each axis stays at least bddFrameOverlayViewRadius from the outer edge and at least
     * radius plus minMargin from the centre line.
     */
    private fun handleScale(event: MotionEvent): Boolean {
        when (bddFrameOverlayViewDragType) {
            DragType.AUTO ->
                when (currentCorner) {
                    // Example with width 1080, height 1920, radius 30 and minMargin 90: x is
                    // limited to 30..420 and y to 30..840, so a touch at (600,-5) puts point1 at
                    // (420,30). If the view is too small for both limits, the outer min makes the
                    // centre-side limit win.
                    CORNER_LEFT_TOP -> {
                        point1.set(
                            min(
                                max(event.x.toInt(), bddFrameOverlayViewRadius),
                                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(event.y.toInt(), bddFrameOverlayViewRadius),
                                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            )
                        )
                        // AUTO keeps the frame rectangular: the top-right corner takes point1's y
                        // and the bottom-left corner takes its x. These copies need no extra
                        // clamp, because point1 already lies within the ranges those corners
                        // share.
                        point2.set(point2.x, point1.y)
                        point4.set(point1.x, point4.y)
                        invalidate()
                        return true
                    }

                    // Right-side x uses the mirrored limits, which with the numbers above give
                    // 660..1050. Here the outer max makes the centre-side limit win when the two
                    // limits conflict.
                    CORNER_RIGHT_TOP -> {
                        point2.set(
                            max(
                                min(event.x.toInt(), width - bddFrameOverlayViewRadius),
                                width / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(event.y.toInt(), bddFrameOverlayViewRadius),
                                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            )
                        )
                        // The top-left corner follows the new top edge, and the bottom-right
                        // corner follows the new right edge.
                        point1.set(point1.x, point2.y)
                        point3.set(point2.x, point3.y)
                        invalidate()
                        return true
                    }

                    // Bottom y is limited to 1080..1890 with the numbers above. The outer min
                    // makes the edge limit win on conflict.
                    CORNER_RIGHT_BOTTOM -> {
                        point3.set(
                            max(
                                min(event.x.toInt(), width - bddFrameOverlayViewRadius),
                                width / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(
                                    event.y.toInt(),
                                    height / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                                ),
                                height - bddFrameOverlayViewRadius
                            )
                        )
                        // The two neighbours that share an edge with the grabbed corner are
                        // updated to match it.
                        point2.set(point3.x, point2.y)
                        point4.set(point4.x, point3.y)
                        invalidate()
                        return true
                    }

                    CORNER_LEFT_BOTTOM -> {
                        point4.set(
                            min(
                                max(event.x.toInt(), bddFrameOverlayViewRadius),
                                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(
                                    event.y.toInt(),
                                    height / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                                ),
                                height - bddFrameOverlayViewRadius
                            )
                        )
                        // The two neighbours that share an edge with the grabbed corner are
                        // updated to match it.
                        point1.set(point4.x, point1.y)
                        point3.set(point3.x, point4.y)
                        invalidate()
                        return true
                    }
                }

            // FOLLOW moves only the grabbed corner, so the frame can become any quadrilateral
            // whose corners stay within their four quarter zones.
            DragType.FOLLOW ->
                when (currentCorner) {
                    CORNER_LEFT_TOP -> {
                        point1.set(
                            min(
                                max(event.x.toInt(), bddFrameOverlayViewRadius),
                                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(event.y.toInt(), bddFrameOverlayViewRadius),
                                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            )
                        )
                        invalidate()
                        return true
                    }

                    CORNER_RIGHT_TOP -> {
                        point2.set(
                            max(
                                min(event.x.toInt(), width - bddFrameOverlayViewRadius),
                                width / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(event.y.toInt(), bddFrameOverlayViewRadius),
                                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            )
                        )
                        invalidate()
                        return true
                    }

                    CORNER_RIGHT_BOTTOM -> {
                        point3.set(
                            max(
                                min(event.x.toInt(), width - bddFrameOverlayViewRadius),
                                width / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(
                                    event.y.toInt(),
                                    height / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                                ),
                                height - bddFrameOverlayViewRadius
                            )
                        )
                        invalidate()
                        return true
                    }

                    CORNER_LEFT_BOTTOM -> {
                        point4.set(
                            min(
                                max(event.x.toInt(), bddFrameOverlayViewRadius),
                                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
                            ),
                            min(
                                max(
                                    event.y.toInt(),
                                    height / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
                                ),
                                height - bddFrameOverlayViewRadius
                            )
                        )
                        invalidate()
                        return true
                    }
                }
        }
        // Reached when no corner is grabbed.
        return false
    }

    /**
     * Shrinks the frame to the smallest one the clamps allow around the centre. appointFramePath
     * pulls the passed coordinates into range: with width 1080, height 1920, radius 30 and
     * minMargin 90, point2's x of 480 becomes 660 and point3's y of 900 becomes 1080. The
     * resulting corners are (420,840), (660,840), (660,1080) and (420,1080).
     */
    fun miniFramePath() {
        // A GONE view is not laid out and has zero size, so it is made visible first. The posted
        // block reads width and height after that and then restores the state.
        val visible = visibility
        visibility = View.VISIBLE
        post {
            BddUILog.d("${javaClass.name}:miniFramePath: width：$width,height：$height")
            appointFramePath(
                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                width / 2 + bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                width / 2 + bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                height / 2 + bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin,
                height / 2 + bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
            )
            visibility = visible
        }
    }

    /**
     * Gives the hit area for a corner, which is the 2r square centred on it, whatever the handle
     * shape.
     */
    private fun toRect(point: Point): Rect {
        return Rect(
            point.x - bddFrameOverlayViewRadius,
            point.y - bddFrameOverlayViewRadius,
            point.x + bddFrameOverlayViewRadius,
            point.y + bddFrameOverlayViewRadius
        )
    }

    /**
     * Sets all four corners at once, pulling each into the same quarter-zone ranges that
     * handleScale uses, then redraws. It reads width and height, so it needs a laid-out view; with
     * a zero-sized view, point1's x ends up at -(radius + minMargin).
     */
    fun appointFramePath(
        point1X: Int,
        point1Y: Int,
        point2X: Int,
        point2Y: Int,
        point3X: Int,
        point3Y: Int,
        point4X: Int,
        point4Y: Int
    ) {
        point1.set(
            min(
                max(bddFrameOverlayViewRadius, point1X),
                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
            ),
            min(
                max(bddFrameOverlayViewRadius, point1Y),
                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
            )
        )
        point2.set(
            max(
                min(width - bddFrameOverlayViewRadius, point2X),
                width / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
            ),
            min(
                max(bddFrameOverlayViewRadius, point2Y),
                height / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
            )
        )
        // For the bottom corners, y is clamped with an outer max, so here the centre-side limit
        // wins on conflict, while in handleScale the edge limit wins.
        point3.set(
            max(
                min(width - bddFrameOverlayViewRadius, point3X),
                width / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
            ),
            max(
                min(
                    height - bddFrameOverlayViewRadius,
                    point3Y
                ),
                height / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
            )
        )
        point4.set(
            min(
                max(bddFrameOverlayViewRadius, point4X),
                width / 2 - bddFrameOverlayViewRadius - bddFrameOverlayViewMinMargin
            ),
            max(
                min(
                    height - bddFrameOverlayViewRadius,
                    point4Y
                ),
                height / 2 + bddFrameOverlayViewRadius + bddFrameOverlayViewMinMargin
            )
        )
        BddUILog.d("${FrameOverlayView::class.java.name}:appointFramePath: point1：${point1},point2：${point2},point3：${point3},point4：${point4}")
        invalidate()
    }

    /**
     * Must be called before any bitmap getter. The view is held by reference, so each getter
     * captures its state at the time of the call.
     */
    fun setImageView(image: View) {
        this.image = image
    }

    /**
     * Renders the image view at its current size into a new ARGB_8888 bitmap and crops it with the
     * path from the last onDraw. Throws KotlinNullPointerException if setImageView was never
     * called. Before the first draw the path is empty, so the crop box comes out fully
     * transparent.
     */
    fun getCropBitmapWithPath(): Bitmap {
        if (null == image) {
            throw KotlinNullPointerException("请使用setImageView()初始化。image 不能为空")
        }
        val width = image!!.width
        val height = image!!.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        image!!.draw(canvas)
        return cropBitmapWithPath(bitmap, path)
    }

    /**
     * Takes the same snapshot without cropping. Bitmap.createBitmap throws
     * IllegalArgumentException when the image view has zero width or height.
     */
    fun getSrcBitmap(): Bitmap {
        if (null == image) {
            throw KotlinNullPointerException("请使用setImageView()初始化。image 不能为空")
        }
        val width = image!!.width
        val height = image!!.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        image!!.draw(canvas)
        return bitmap
    }

    /**
     * Takes the same snapshot and encodes it as PNG into an in-memory stream, returning the
     * stream's bytes.
     */
    fun getSrcBitmapByteArray(quality: Int = 100): ByteArray {
        if (null == image) {
            throw KotlinNullPointerException("请使用setImageView()初始化。image 不能为空")
        }
        val width = image!!.width
        val height = image!!.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        image!!.draw(canvas)
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Draws into an offscreen layer so the CLEAR cut erases only this overlay's own pixels, which
     * restoreToCount then composites over whatever lies beneath.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        val saveLayer = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null
        )
        // Order matters: the dim colour fills the layer, the handles are drawn on it, and then the
        // path is cleared. Because of this, the part of each handle that lies inside the frame is
        // erased along with the dim fill.
        canvas.drawColor(bddFrameOverlayViewBgColor)
        when (bddFrameOverlayViewRadiusType) {
            RadiusType.BITMAP -> {
                drawPointBitmap(canvas)
            }

            RadiusType.CIRCLE -> drawCircular(canvas)
            RadiusType.SQUARE -> drawSquare(canvas)
            RadiusType.TRIANGLE -> drawTriangle(canvas)
        }
        //draw clear path
        path.reset()
        // The path is left open, but filling treats it as closed, so the CLEAR covers the whole
        // quadrilateral through corners 1, 2, 3 and 4 in that order.
        path.moveTo(PointF(point1).x, PointF(point1).y)
        path.lineTo(PointF(point2).x, PointF(point2).y)
        path.lineTo(PointF(point3).x, PointF(point3).y)
        path.lineTo(PointF(point4).x, PointF(point4).y)
        canvas.drawPath(path, paintPath)

        canvas.restoreToCount(saveLayer)
    }

    /**
     * Any size change resets the frame to fill the view, inset by the radius so the handles stay
     * fully inside it. A frame set earlier is discarded.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        point1.set(bddFrameOverlayViewRadius, bddFrameOverlayViewRadius)
        point2.set(w - bddFrameOverlayViewRadius, bddFrameOverlayViewRadius)
        point3.set(w - bddFrameOverlayViewRadius, h - bddFrameOverlayViewRadius)
        point4.set(bddFrameOverlayViewRadius, h - bddFrameOverlayViewRadius)
    }

    /**
     * All touch handling goes through handleDown, and its return value decides whether this view
     * keeps receiving the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return handleDown(event)
    }

    /**
     * Places the corners the same way onSizeChanged does, using the current size, then redraws.
     */
    fun resetFramePath() {
        point1.set(bddFrameOverlayViewRadius, bddFrameOverlayViewRadius)
        point2.set(width - bddFrameOverlayViewRadius, bddFrameOverlayViewRadius)
        point3.set(width - bddFrameOverlayViewRadius, height - bddFrameOverlayViewRadius)
        point4.set(bddFrameOverlayViewRadius, height - bddFrameOverlayViewRadius)
        invalidate()
    }

    /**
     * Takes effect on the next ACTION_MOVE and leaves corners already placed where they are.
     */
    fun setDragType(type: DragType) {
        this.bddFrameOverlayViewDragType = type
    }
}
