/*
 * Tests the camera screen. Each test builds CameraNew2Activity with a tool index in its intent and
 * waits until its camera provider is set. It then presses capture and checks the intent of the
 * result screen that gets started, often building that screen to read its views. QR tests first
 * hand StandInLens an encoded PNG for the back lens; tearDown passes null for that lens again and
 * closes the activities made through AppTestEnv. Server calls go to the hosts that pointHosts sets
 * before each test, and DAO reads confirm that captured files were recorded.
 */
package com.allalor.convenient.quick.scanner

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.StandInLens
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.DocumentPrevActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.TxtResultActivity
import com.allalor.convenient.quick.scanner.ui.alltool.WebResouceActivity
import com.allalor.convenient.quick.scanner.ui.camera.CameraNew2Activity
import com.allalor.convenient.quick.scanner.ui.web.WebFragmentSI
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.solrato.base.BaseTestEnv.await
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @Before
    fun setUp() = AppTestEnv.pointHosts()

    @After
    fun tearDown() {
        // Passes null for the back lens after every test, so a QR image given by one test does not
        // carry into the next.
        StandInLens.show(CameraSelector.LENS_FACING_BACK, null)
        AppTestEnv.finish()
    }

    private fun qr(text: String): ByteArray {
        // Encodes the text as a 200 by 200 matrix, one cell per pixel.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        // Set cells become black (0) and the rest white (0xffffff), giving a PNG that a QR reader
        // can decode.
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun camera(index: Int, vararg extras: Pair<String, Int>): CameraNew2Activity {
        // The index extra picks the tool tab the camera opens on; each extras pair is added as a
        // further int extra.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraNew2Activity::class.java).putExtra("index", index)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return camera(intent)
    }

    private fun camera(intent: Intent) =
        Robolectric.buildActivity(CameraNew2Activity::class.java, intent).setup().get().also { c -> await("camera") { c.cameraProvider != null } }

    private fun capture(camera: CameraNew2Activity): Intent {
        camera.findViewById<TextView>(R.id.tv_capture).performClick()
        var next: Intent? = null
        // Capture finishes later than the click, so the started-activity queue is polled; the
        // intent is kept in next because reading nextStartedActivity removes it from the queue.
        await("result screen") { shadowOf(camera).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun a6_a7_aCapturedQrCodeIsDecodedAndItsTextShown() {
        // The QR code holds a plain string, so the result goes to the text screen rather than the
        // web page.
        StandInLens.show(CameraSelector.LENS_FACING_BACK, qr("quick scanner 42"))
        val next = capture(camera(CameraIndex.qrCode))
        assertEquals(TxtResultActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(TxtResultActivity::class.java, next).setup().get()
        assertEquals("quick scanner 42", result.findViewById<TextView>(R.id.tv_result).text.toString())
        assertEquals("扫码结果", result.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aQrCodeHoldingAnAddressOpensTheWebResultPage() {
        // When the decoded text is a url, the capture goes to WebResouceActivity instead, which
        // loads that text in its WebView.
        StandInLens.show(CameraSelector.LENS_FACING_BACK, qr("https://example.org/a"))
        val next = capture(camera(CameraIndex.qrCode))
        assertEquals(WebResouceActivity::class.java.name, next.component!!.className)
        val web = Robolectric.buildActivity(WebResouceActivity::class.java, next).setup().get()
        // filterIsInstance plus single fails unless exactly one WebFragmentSI is attached.
        val page = web.supportFragmentManager.fragments.filterIsInstance<WebFragmentSI>().single()
        assertEquals("扫码结果", page.requireView().findViewById<TextView>(R.id.tv_web_title).text.toString())
        assertEquals("https://example.org/a", shadowOf(page.requireView().findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun tabsSwitchTheToolAndTheLensAndTheFlashIconFollowsTheLight() {
        val camera = camera(CameraIndex.qrCode)
        // Selecting the cardID tab switches to the front lens; selecting clsb switches back to the
        // back lens.
        camera.findViewById<TabLayout>(R.id.tl_camera).getTabAt(CameraIndex.cardID)!!.select()
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.lensFacing)
        assertEquals("ID photo", camera.findViewById<TextView>(R.id.tv_tip).text.toString())
        camera.findViewById<TabLayout>(R.id.tl_camera).getTabAt(CameraIndex.clsb)!!.select()
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.lensFacing)
        val light = camera.findViewById<ImageView>(R.id.iv_light)
        // Each click toggles the flash icon, on and then off; createdFromResId tells which mipmap
        // the drawable came from.
        light.performClick()
        assertEquals(R.mipmap.ic_light_on, shadowOf(light.drawable).createdFromResId)
        light.performClick()
        assertEquals(R.mipmap.ic_light_off, shadowOf(light.drawable).createdFromResId)
        // A log line under the CameraXBasic tag that starts with the luminosity text shows that
        // frame analysis ran at least once.
        await("luminosity") { org.robolectric.shadows.ShadowLog.getLogsForTag("CameraXBasic").any { it.msg.startsWith("Average luminosity: ") } }
    }

    @Test
    fun aScannedFileBecomesARecordedPdfOpenedInThePreview() {
        // With no QR image given, scanFile still captures a frame, which is saved as a PDF and
        // recorded before the preview starts.
        val next = capture(camera(CameraIndex.scanFile))
        assertEquals(DocumentPrevActivity::class.java.name, next.component!!.className)
        val bean = next.getSerializableExtra("data") as FileBean
        assertEquals(FileTypeIndex.pdf, bean.type)
        // ISO_8859_1 maps every byte to one char, so the %PDF header can be checked on binary
        // content.
        assertTrue(File(bean.path).readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        assertEquals(bean.path, AppTestEnv.dao { queryFileByUid(bean.uid) }.path)
    }

    @Test
    fun theImageToWordBannerRecordsAWordFileWhosePreviewShowsTheRecognisedText() {
        val main = AppTestEnv.startToHome()
        // The piv_top banner starts the camera from home, and that started intent is used, so the
        // tool index is whatever the banner put in.
        AppTestEnv.home(main).requireView().findViewById<android.view.View>(R.id.piv_top).performClick()
        val next = capture(camera(shadowOf(main).nextStartedActivity))
        val bean = next.getSerializableExtra("data") as FileBean
        assertEquals(FileTypeIndex.word, bean.type)
        assertEquals(bean.path, AppTestEnv.dao { queryFileByUid(bean.uid) }.path)
        val preview = Robolectric.buildActivity(DocumentPrevActivity::class.java, next).setup().get()
        // The preview fills tv_content only after its call completes, hence the wait; the expected
        // text is the server's answer for the captured frame.
        await("text") { preview.findViewById<TextView>(R.id.tv_content).text.toString() == "image 64x48, colour #808080" }
    }

    @Test
    fun eachRecognitionTabSendsThePictureToItsOwnCall() {
        // zwsb and cspz send the same captured frame to different calls: the first answers on the
        // text screen, the second hands its text to WebResouceActivity in the data extra.
        val plant = capture(camera(CameraIndex.zwsb))
        val names = Robolectric.buildActivity(TxtResultActivity::class.java, plant).setup().get()
        assertEquals("plant #808080 0.5", names.findViewById<TextView>(R.id.tv_result).text.toString())
        assertEquals("植物识别结果", names.findViewById<TextView>(R.id.tv_title).text.toString())
        val rare = capture(camera(CameraIndex.cspz))
        assertEquals(WebResouceActivity::class.java.name, rare.component!!.className)
        assertEquals("image 64x48, colour #808080", rare.getStringExtra("data"))
    }

    @Test
    fun theResultScreenDecodesPdfTextAndSkipsPdf417Codes() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A PdfToTextResponsSI carries its text Base64-encoded, so the screen must decode it
        // before showing the plain string.
        val text = com.allalor.convenient.quick.scanner.bean.PdfToTextResponsSI(android.util.Base64.encodeToString("第一页".toByteArray(), android.util.Base64.NO_WRAP))
        val pdf = Robolectric.buildActivity(TxtResultActivity::class.java, Intent(app, TxtResultActivity::class.java).putExtra("data", text)).setup().get()
        await("text") { pdf.findViewById<TextView>(R.id.tv_result).text.toString() == "第一页" }
        // The code has the PDF_417 format, and the screen leaves tv_result empty for it.
        val code = com.allalor.convenient.quick.scanner.bean.QRcodeResponse(listOf(com.allalor.convenient.quick.scanner.bean.QRcodeResponse.Code("PDF_417", listOf("ticket"))))
        val skipped = Robolectric.buildActivity(TxtResultActivity::class.java, Intent(app, TxtResultActivity::class.java).putExtra("data", code)).setup().get()
        assertEquals("", skipped.findViewById<TextView>(R.id.tv_result).text.toString())
    }
}
