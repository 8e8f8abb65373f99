/*
 * Robolectric tests with native graphics for shared UI pieces: the Alipay screen, the crop overlay
 * and scaling image views, the rounded max-height frame, the toolbar Rx click streams and the
 * string-set serializer. The view tests build views in code and call layout by hand. They draw the
 * views into offscreen bitmaps and read pixels back, so every expected size and colour follows
 * from the layout boxes given. The serializer tests pair serialize with deserialize and check byte
 * counts and slice bounds.
 */
package com.dorritix.mybddui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toolbar
import com.alipay.sdk.app.PayTask
import com.calbevo.libpay.AliPayActivity
import com.dorritix.mybddui.ui.view.FrameOverlayView
import com.dorritix.mybddui.ui.view.MaxHeightFrameLayout
import com.dorritix.mybddui.ui.view.ScaleImageView
import com.jakewharton.rxbinding.widget.itemClicks
import com.jakewharton.rxbinding.widget.navigationClicks
import com.kwad.sdk.utils.serialization.StringSetSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The payment screen, the custom views, the Toolbar Rx extensions and the string-set serializer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharedPiecesTest {
    /**
     * Read on each use, so it always gives the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun a14_thePaymentScreenIsAnsweredUnpaid() {
        // The stubbed PayTask answers null before the activity starts, and the test expects the
        // unpaid status in the log.
        PayTask.answerWith(null)
        Robolectric.buildActivity(AliPayActivity::class.java).setup()
        // Runs what the activity posted, so the result is logged before the logs are read.
        shadowOf(Looper.getMainLooper()).idle()
        val logged = ShadowLog.getLogsForTag("libpay").map { it.msg }
        // single() also requires exactly one line under the "libpay" tag.
        assertTrue(logged.toString(), logged.single().contains("resultStatus=6001"))
    }

    @Test
    fun a15_theCropFrameCutsTheFramedPartOfTheImage() {
        val image = ImageView(context).apply {
            setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
            scaleType = ImageView.ScaleType.FIT_XY
            // With FIT_XY and both the view and the bitmap at 200 by 200, view coordinates map one
            // to one onto bitmap pixels.
            layout(0, 0, 200, 200)
        }
        val frame = FrameOverlayView(context).apply { layout(0, 0, 200, 200); setImageView(image) }
        // The corners are given as top-left, top-right, bottom-right and bottom-left: x from 20 to
        // 180 and y from 30 to 170, so the crop is 160 by 140.
        frame.appointFramePath(20, 30, 180, 30, 180, 170, 20, 170)
        // Each crop in this test is taken right after a draw into a throwaway canvas.
        frame.draw(Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)))
        val crop = frame.getCropBitmapWithPath()
        assertEquals(160 to 140, crop.width to crop.height)
        // (80, 70) is the middle of the 160 by 140 crop, inside the all-red source.
        assertEquals(Color.RED, crop.getPixel(80, 70))
        // the left corners are held left of the middle, by the handle radius and the least margin
        frame.appointFramePath(150, 30, 180, 30, 180, 170, 150, 170)
        frame.draw(Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)))
        // The view is 200 wide, so its middle is 100; the requested left x of 150 ends up at 60,
        // and the crop is 180 - 60 = 120 wide.
        assertEquals(180 - (100 - 10 - 30), frame.getCropBitmapWithPath().width)
    }

    @Test
    fun aScaledImageFillsItsViewByTheLargerRatioAndExportsAtThatScale() {
        // The view is 100 wide and 200 high; a 50 by 50 bitmap gives ratios of 2 and 4, the larger
        // is taken, and the export is 200 by 200.
        val view = ScaleImageView(context).apply { layout(0, 0, 100, 200) }
        view.bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val bytes = view.getSrcBitmapByteArray()
        val exported = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(200 to 200, exported.width to exported.height)
    }

    @Test
    fun aBitmapSetBeforeLayoutIsFittedThenAndCentredWhereItOverflows() {
        // No layout has happened yet, so the fit can only be applied once layout runs.
        val view = ScaleImageView(context)
        view.bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            // Left half red, right half blue.
            Canvas(this).drawRect(25f, 0f, 50f, 50f, Paint().apply { color = Color.BLUE })
        }
        view.layout(0, 0, 100, 200)
        val shown = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)
        // Scaled by 4 to 200 wide and centred in 100, view x 10 maps to bitmap x 15 (red) and view
        // x 90 maps to bitmap x 35 (blue).
        view.draw(Canvas(shown))
        // scaled by 4 to 200 wide, the middle 100 columns show: red left, blue right
        assertEquals(Color.RED, shown.getPixel(10, 100))
        assertEquals(Color.BLUE, shown.getPixel(90, 100))
    }

    @Test
    fun theMaxHeightFrameFillsItsRoundedBackgroundFromTheFirstDraw() {
        // Nothing sets a background here, so the blue at the centre must come from the view's own
        // rounded fill on its first draw.
        val frame = MaxHeightFrameLayout(context).apply { layout(0, 0, 100, 50) }
        val shown = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(shown))
        assertEquals(Color.BLUE, shown.getPixel(50, 25))
    }

    @Test
    fun a16_toolbarClicksReachTheirObservables() {
        // The toolbar is built on the context of an activity that has been set up.
        val toolbar = Toolbar(Robolectric.buildActivity(Activity::class.java).setup().get())
        toolbar.menu.add(0, 7, 0, "Save")
        // Setting a navigation icon makes the Toolbar add its navigation ImageButton, the only
        // ImageButton child found below.
        toolbar.navigationIcon = ColorDrawable(Color.BLACK)
        val items = mutableListOf<Int>()
        var backs = 0
        // Both subscriptions are made before any click, and the clicks are checked right after
        // they are made, with no looper run.
        toolbar.itemClicks().subscribe { items += it.itemId }
        toolbar.navigationClicks().subscribe { backs++ }
        // Runs the click of the menu item with id 7, which itemClicks reports by that id.
        toolbar.menu.performIdentifierAction(7, 0)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertEquals(listOf(7), items)
        assertEquals(1, backs)
    }

    @Test
    fun a16_aStringSetWithANullEntryComesBackInOrder() {
        // A linked set keeps insertion order, null included, which the round trip must keep.
        val set = linkedSetOf("b", null, "文档")
        val bytes = StringSetSerializer.INSTANCE.serialize(set)
        // The expected 14 bytes are written as a sum for the three entries; "文档" alone is 6 bytes
        // in UTF-8.
        assertEquals(1 + 1 + 5 + 1 + 6, bytes.size)
        assertEquals(set.toList(), (StringSetSerializer.INSTANCE.deserialize(bytes, 0, bytes.size) as Set<*>).toList())
        // An empty set serializes to no bytes at all.
        assertEquals(0, StringSetSerializer.INSTANCE.serialize(emptySet<String>()).size)
    }

    @Test
    fun aLengthRunningPastItsSliceIsRefused() {
        // The first byte is the length 3, but the slice read below is only 2 bytes long, so the
        // length runs past the slice.
        val data = byteArrayOf(3, 'a'.code.toByte(), 'b'.code.toByte(), 'c'.code.toByte())
        assertThrows(IllegalArgumentException::class.java) { StringSetSerializer.INSTANCE.deserialize(data, 0, 2) }
    }
}
