/*
 * Exercises the conversion calls of ResultScanFileViewModel and MainViewModelSI, taken from Koin,
 * against the server at the hosts set before each test. Each call is fired, then the test waits
 * for the LiveData it fills and checks the file that value names on disk. The calls cover images
 * to PDF, PDF encrypt and decrypt, split, PDF and Word to images, fetch by id and image combining.
 * The Base64 helpers build the request payloads, and a file written by one step is read back as
 * the input of the next.
 */
package com.allalor.convenient.quick.scanner

import android.util.Base64
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import com.allalor.convenient.quick.scanner.util.PdfComm
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.allalor.convenient.quick.scanner.vm.ResultScanFileViewModel
import com.solrato.base.BaseTestEnv.await
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConversionTest {
    @Before
    fun setUp() = AppTestEnv.pointHosts()

    /**
     * Fills a 40 by 30 image with one colour and returns it as NO_WRAP Base64, the form the
     * request beans carry.
     */
    private fun png(rgb: Int) = ByteArrayOutputStream().also { out ->
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 40) for (y in 0 until 30) setRGB(x, y, rgb) }, "png", out)
    }.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) }

    private fun b64(path: String) = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    @Test
    fun a11_imagesBecomeAPdfThatIsEncryptedDecryptedSplitAndRenderedBack() {
        val scan = GlobalContext.get().get<ResultScanFileViewModel>()
        val main = GlobalContext.get().get<MainViewModelSI>()
        scan.multiimgtopdf(MultiimgtopdfRequestSI(listOf(png(0xff0000), png(0x0000ff))))
        await("pdf") { scan.data_file.value != null }
        val pdf = b64(scan.data_file.value!!)
        // Two input images must give two pages: the red image becomes page 1 and the blue one page
        // 2.
        assertEquals(2, Loader.loadPDF(File(scan.data_file.value!!)).use { it.numberOfPages })

        // The boolean picks encryption (true) or decryption (false) with the given password; the
        // test waits for data_error to reach 1000 and then reads the fixed-name file in cacheDir.
        main.pdfprocess(PdfProcessRequestSI(pdf, "1234"), true)
        await("encrypted") { main.data_error.value == 1000 }
        val encrypted = File(RuntimeEnvironment.getApplication().cacheDir, FileContans.pdfencryption)
        assertTrue(PdfComm.isPdfEncrypted(encrypted.path))
        // Reset to null, or the next wait would see the 1000 left by encryption and pass before
        // decryption has run.
        main.data_error.value = null
        main.pdfprocess(PdfProcessRequestSI(b64(encrypted.path), "1234"), false)
        await("decrypted") { main.data_error.value == 1000 }
        assertFalse(PdfComm.isPdfEncrypted(File(RuntimeEnvironment.getApplication().cacheDir, FileContans.pdfdecryption).path))

        // With 2 and 2 the split keeps a single page, the blue one, which the render below checks
        // at the image centre (20, 15).
        main.pdfsplit(PdfsplitRequestSI(pdf, 2, 2))
        await("split") { main.data_path.value != null }
        // false fills data_imgs_pdf and leaves data_imgs_pdf_mark null; wordtoimg with true below
        // does the reverse.
        scan.pdftoimg(PdfToImgRequestSI(b64(main.data_path.value!!)), false)
        await("pages") { scan.data_imgs_pdf.value != null }
        val page = ImageIO.read(File(scan.data_imgs_pdf.value!!.single()))
        // Masking with 0xffffff drops the alpha byte that getRGB returns.
        assertEquals(0x0000ff, page.getRGB(20, 15) and 0xffffff)
        assertNull(scan.data_imgs_pdf_mark.value)
    }

    @Test
    fun aWrongPasswordFailsTheDecryptWithTheServersMessage() {
        val scan = GlobalContext.get().get<ResultScanFileViewModel>()
        val main = GlobalContext.get().get<MainViewModelSI>()
        scan.multiimgtopdf(MultiimgtopdfRequestSI(listOf(png(0))))
        await("pdf") { scan.data_file.value != null }
        main.pdfprocess(PdfProcessRequestSI(b64(scan.data_file.value!!), "right"), true)
        await("encrypted") { main.data_error.value == 1000 }
        main.data_error.value = null
        main.pdfprocess(PdfProcessRequestSI(b64(File(RuntimeEnvironment.getApplication().cacheDir, FileContans.pdfencryption).path), "wrong"), false)
        // A refused decrypt sets data_error to 0 and shows the server's message as a toast.
        await("refused") { main.data_error.value == 0 }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password", ignoreCase = true))
    }

    @Test
    fun filesByIdCombinedImagesAndWordPagesLandWhereTheirScreensReadThem() {
        val scan = GlobalContext.get().get<ResultScanFileViewModel>()
        // Only id 7 is stored, so the request for 8 below finds nothing and data_filegetbyid goes
        // back to null.
        AppTestEnv.server.putFile("7", "%PDF-1.4 kept".toByteArray())
        scan.filegetbyid("kept.pdf", "7")
        await("file") { scan.data_filegetbyid.value != null }
        assertEquals("%PDF-1.4 kept", File(scan.data_filegetbyid.value!!).readText())
        scan.filegetbyid("lost.pdf", "8")
        await("no file") { scan.data_filegetbyid.value == null }

        val pages = listOf(0xff0000, 0x00ff00).map { rgb -> File(RuntimeEnvironment.getApplication().cacheDir, "$rgb.png").apply { writeBytes(Base64.decode(png(rgb), Base64.NO_WRAP)) }.path }
        scan.combineImages(pages)
        await("combined") { scan.data_combineImages.value == 1000 }
        assertTrue(File(RuntimeEnvironment.getApplication().cacheDir, FileContans.txttolongpng).length() > 0)

        // A minimal docx is a zip holding only word/document.xml with one paragraph, which must
        // render to exactly one page.
        val docx = ByteArrayOutputStream().also { out ->
            java.util.zip.ZipOutputStream(out).use { zip ->
                zip.putNextEntry(java.util.zip.ZipEntry("word/document.xml"))
                zip.write("<w:document><w:body><w:p><w:r><w:t>Hello</w:t></w:r></w:p></w:body></w:document>".toByteArray())
            }
        }.toByteArray()
        scan.wordtoimg(com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI(Base64.encodeToString(docx, Base64.NO_WRAP)), true)
        await("word pages") { scan.data_imgs_word_mark.value != null }
        assertEquals(1, scan.data_imgs_word_mark.value!!.size)
        assertNull(scan.data_imgs_word.value)
    }
}
