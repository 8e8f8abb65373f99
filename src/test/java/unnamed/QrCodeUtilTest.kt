/*
 * Round-trips text through QrCodeUtil.createQRCodeBitmap and ZXing's QRCodeReader, checking that
 * the dark modules take the given colour, and checks that sizes of zero or below give null.
 */
package unnamed

import android.graphics.Color
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeUtilTest {

    @Test
    fun bitmapDecodesBackToItsContent() {
        val bitmap = QrCodeUtil.createQRCodeBitmap("https://scan.example/doc?id=42", 240, 240, color_black = Color.BLUE)!!
        val pixels = IntArray(240 * 240)
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240)
        // The first non-white pixel belongs to a dark module, so it must be the color_black passed
        // in.
        assertEquals(Color.BLUE, pixels.first { it != Color.WHITE })
        // ZXing reads the blue modules as dark, since their luminance is far below white's.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(240, 240, pixels))))
        assertEquals("https://scan.example/doc?id=42", decoded.text)
    }

    @Test
    fun aNegativeOrZeroSizeGivesNoBitmap() {
        assertNull(QrCodeUtil.createQRCodeBitmap("x", -1, 100))
        assertNull(QrCodeUtil.createQRCodeBitmap("x", 0, 0))
    }
}
