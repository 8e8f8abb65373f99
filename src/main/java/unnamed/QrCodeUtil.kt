/*
 * Draws text as a QR code Bitmap. ZXing encodes the content into a bit matrix for the requested
 * width and height. Each set cell is painted the dark color and each clear cell the light color.
 * Non-positive sizes or an encoding error give null instead of a bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color

import androidx.annotation.ColorInt

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Hashtable

object QrCodeUtil {
    /**
     *
     * description 生成二维码图片
     *
     * @param content 二维码内容
     * @param width 生成二维码宽度
     * @param height 生成二维码高度
     * @param character_set 编码方式
     * @param error_correction 容错级别
     * @param margin 空白边距
     * @param color_black 二维码黑色区域颜色
     * @param color_white 二维码白色区域颜色
     * @return Bitmap 返回二维码 Bitmap 图片
     */
    fun createQRCodeBitmap(
        content: String,
        width: Int,
        height: Int,
        character_set: String = "UTF-8",
        error_correction: String = "H",
        margin: String = "1",
        @ColorInt color_black: Int = Color.BLACK,
        @ColorInt color_white: Int = Color.WHITE
    ): Bitmap? { // 宽和高>0
        // Zero or negative sizes skip encoding entirely and fall through to the null return.
        if (width > 0 && height > 0) { //1.设置二维码相关配置
            try {
                val hints: Hashtable<EncodeHintType, Any> = Hashtable<EncodeHintType, Any>()
                // An empty string for any of these options leaves that hint out, so ZXing applies
                // its own default for it.
                if (character_set.length > 0) {
                    hints.put(EncodeHintType.CHARACTER_SET, character_set)
                }
                if (error_correction.length > 0) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, error_correction)
                }
                if (margin.length > 0) {
                    hints.put(EncodeHintType.MARGIN, margin)
                } //2.将配置参数传入到 QRCodeWriter 的 encode 方法生成 BitMatrix(位矩阵)对象
                // The loops below read only the first width by height cells of this matrix.
                val bitMatrix: BitMatrix =
                    QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints) //3.创建像素数组,并根据 BitMatrix(位矩阵)对象为数组元素赋颜色值
                // Pixels are stored row by row, so cell (x, y) goes to index y * width + x; with
                // width 200, cell (5, 2) lands at index 405.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    for (x in 0 until width) { //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = color_black //黑色色块像素设置
                        } else {
                            pixels[y * width + x] = color_white // 白色色块像素设置
                        }
                    }
                } //4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象
                val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The stride equals width because each row in the array is exactly width pixels
                // long.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                return bitmap
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
        // Reached for non-positive sizes or after a WriterException; other exceptions are not
        // caught here.
        return null
    }
}
