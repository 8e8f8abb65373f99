/*
 * Holds a fake media store provider and Robolectric tests that drive the scanner's tool screens
 * from start to result. Each test first writes real inputs: PDFs built with PdfBox, single-colour
 * PNGs, or hand-zipped Office files, placed in external storage or in outputDirectory. It then
 * opens a screen from a home tile, the tools page or a direct intent, and taps through choosers,
 * the album and dialogs. Results are read from Robolectric's shadow state: the next started
 * activity, the latest toast and the latest dialog. finishedOn checks that a result was recorded
 * once, with the right type and index, inside outputDirectory. setUp calls pointHosts before every
 * test and tearDown calls finish after it.
 */
package com.allalor.convenient.quick.scanner

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.adapter.FileListAdapter
import com.allalor.convenient.quick.scanner.adapter.PreviewPageAdapter
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.dialog.FileSaveDialog
import com.allalor.convenient.quick.scanner.ui.alltool.AllToolActivity
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.DocumentPrevActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileChooseActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileIndex
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.PicPrveActivity
import com.allalor.convenient.quick.scanner.ui.alltool.TxtResultActivity
import com.allalor.convenient.quick.scanner.ui.camera.CameraNew2Activity
import com.allalor.convenient.quick.scanner.ui.camera.PhotoAlbumActivity
import com.allalor.convenient.quick.scanner.ui.main.MainActivitySI
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.solrato.base.BaseTestEnv.await
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The media store's pictures, as the album asks for them. */
class TestMediaProvider : ContentProvider() {
    /**
     * The provider only answers queries, and onCreate returns true so that it counts as created.
     */
    override fun onCreate() = true
    /**
     * Uri, projection, selection and sort order are all ignored. The cursor has one DATA column
     * and one row per entry of paths, in list order.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        /**
         * This lives in the companion object, so it is shared by all tests. Each album test
         * assigns it before registering the provider under MediaStore.AUTHORITY.
         */
        var paths = listOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolScreensTest {
    private val env = AppTestEnv

    @Before
    fun setUp() = env.pointHosts()

    @After
    fun tearDown() = env.finish()

    /**
     * Clicks a view inside the home fragment, then pops the next activity that main started. The
     * result is null if the click started nothing, and each call consumes one intent from the
     * queue.
     */
    private fun tap(main: MainActivitySI, id: Int): Intent? {
        env.home(main).requireView().findViewById<android.view.View>(id).performClick()
        return shadowOf(main).nextStartedActivity
    }

    /**
     * The intent must name its component explicitly. setup drives the activity through create,
     * start and resume with the intent attached.
     */
    private fun <T : Activity> open(intent: Intent): T =
        @Suppress("UNCHECKED_CAST")
        (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get())

    /**
     * Measuring and laying out at 320 by 2000 pixels makes the RecyclerView bind its rows. Without
     * that, findViewHolderForAdapterPosition finds no holder. The height is ample for the few rows
     * used here.
     */
    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).also {
        it.measure(0, 0); it.layout(0, 0, 320, 2000)
    }

    /**
     * Writes a 40 by 30 PNG filled with one colour, creating the folder first. The combine test
     * relies on that size.
     */
    private fun picture(dir: String, name: String, color: Int) = File(dir, name).apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Every generated PDF has two 200 by 100 pages. Each page is filled blue and shows "Invoice"
     * near the bottom left, so extracted text is "Invoice\nInvoice" and the page count is 2.
     */
    private fun pdf(name: String, pwd: String? = null, dir: String = outputDirectory): File {
        // PdfBox on Android needs this initialisation before fonts and documents are used.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val file = File(dir, name).apply { parentFile!!.mkdirs() }
        PDDocument().use { doc ->
            repeat(2) {
                val page = PDPage(PDRectangle(200f, 100f)).also(doc::addPage)
                PDPageContentStream(doc, page).use { s ->
                    s.setNonStrokingColor(0f, 0f, 1f); s.addRect(0f, 0f, 200f, 100f); s.fill()
                    s.beginText(); s.setFont(PDType1Font.HELVETICA, 12f); s.newLineAtOffset(10f, 10f); s.showText("Invoice"); s.endText()
                }
            }
            // With a pwd, the document gets "owner" as owner password and pwd as user password, so
            // opening it needs pwd.
            if (pwd != null) doc.protect(StandardProtectionPolicy("owner", pwd, AccessPermission()))
            doc.save(file)
        }
        return file
    }

    @Test
    fun a5_eachHomeTileOpensItsScreenInItsMode() {
        val main = env.startToHome()
        // Every home tile here must start CameraNew2Activity with its own "index" and a
        // scanFileIndex of 2.
        mapOf(R.id.iv_scan to CameraIndex.qrCode, R.id.ll_smwj to CameraIndex.scanFile, R.id.ll_zjz to CameraIndex.cardID,
            R.id.ll_wztq to CameraIndex.wztq, R.id.ll_sjcc to CameraIndex.sjcc, R.id.ll_cspz to CameraIndex.cspz,
            R.id.ll_kspg to CameraIndex.kspg, R.id.ll_zjsb to CameraIndex.zjsb).forEach { (tile, index) ->
            val it = tap(main, tile)!!
            assertEquals(CameraNew2Activity::class.java.name, it.component!!.className)
            assertEquals(index, it.getIntExtra("index", -1))
            assertEquals(2, it.getIntExtra("scanFileIndex", -1))
            // The label is checked only when the tile is a ViewGroup whose first child is a
            // TextView. The camera index doubles as the position in camera_tabs.
            val label = (env.home(main).requireView().findViewById<android.view.View>(tile) as? android.view.ViewGroup)?.getChildAt(0) as? TextView
            label?.let { l -> assertEquals(main.resources.getStringArray(R.array.camera_tabs)[index], l.text.toString()) }
        }
        // The top tile starts its screen with scanFileIndex 0 instead of 2.
        assertEquals(0, tap(main, R.id.piv_top)!!.getIntExtra("scanFileIndex", -1))
    }

    /** Taps the tools page's entry labelled label; the screen it opens. */
    private fun entry(tools: Activity, label: Int): Intent {
        val list = tools.findViewById<android.view.ViewGroup>(R.id.ll_tools)
        (0 until list.childCount).map(list::getChildAt).single { (it as TextView).text == tools.getString(label) }.performClick()
        return shadowOf(tools).nextStartedActivity
    }

    /** Taps the chooser's files of these names, once they are listed. */
    private fun pick(chooser: FileChooseActivity, vararg names: String) {
        val files = { rows(chooser, R.id.rv_file).adapter as FileListAdapter }
        await("files") { files().data.map { it.name }.containsAll(names.toList()) }
        names.forEach { name ->
            rows(chooser, R.id.rv_file).findViewHolderForAdapterPosition(files().data.indexOfFirst { it.name == name })!!.itemView
                .findViewById<android.view.View>(R.id.root).performClick()
        }
    }

    /**
     * The latest dialog must be an AlertDialog. The first EditText found depth-first gets the
     * text, then the positive button is clicked.
     */
    private fun answer(text: String) = (env.latestDialog() as AlertDialog).apply {
        editText(window!!.decorView)!!.setText(text)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Only the latest toast is checked, and a substring match is enough.
     */
    private fun toast(text: String) = await("toast $text") { ShadowToast.getTextOfLatestToast()?.contains(text) == true }

    @Test
    fun a11_theOfficeTilesOpenTheToolsPageWhosePdfToWordEntryRecordsAndShowsTheDocument() {
        // The chooser lists files from external storage, so the input goes to Download there.
        pdf("Download/report.pdf", dir = Environment.getExternalStorageDirectory().path)
        val main = env.startToHome()
        // All five tiles must open the tools page, and only the first page is used further.
        val pages = listOf(R.id.ll_more, R.id.tools1, R.id.tools2, R.id.tools3, R.id.tools4).map { tap(main, it)!! }
        assertTrue(pages.all { it.component!!.className == AllToolActivity::class.java.name })
        val chooser = open<FileChooseActivity>(entry(open<AllToolActivity>(pages[0]), R.string.tool_pdf_to_word))
        pick(chooser, "report")
        val preview = open<DocumentPrevActivity>(finishedOn(chooser, FileTypeIndex.word, FileIndex.pdftoword))
        // Two pages that each say "Invoice" come out as two lines.
        await("text") { preview.findViewById<TextView>(R.id.tv_content).text.toString() == "Invoice\nInvoice" }
    }

    @Test
    fun a11_theToolsAskForAPasswordOrWatermarkAndToastAnEmptyOrWrongOne() {
        val root = Environment.getExternalStorageDirectory().path
        pdf("Download/plain.pdf", dir = root)
        val tools = open<AllToolActivity>(Intent(RuntimeEnvironment.getApplication(), AllToolActivity::class.java))
        val marker = open<FileChooseActivity>(entry(tools, R.string.tool_pdf_watermark))
        pick(marker, "plain")
        // Text that is only a space counts as empty.
        answer(" ")
        toast("Please enter the text first")
        val locker = open<FileChooseActivity>(entry(tools, R.string.tool_pdf_encrypt))
        pick(locker, "plain")
        answer("secret")
        val locked = finishedOn(locker, FileTypeIndex.pdf, FileIndex.pdfencrypt)
        // The password travels to the preview as the "pwd" extra.
        assertEquals("secret", locked.getStringExtra("pwd"))
        // Two listed pages show that the preview opened the encrypted result with that password.
        await("pages") { rows(open<DocumentPrevActivity>(locked), R.id.rv_page).adapter!!.itemCount == 2 }
        // The encrypted result is copied into Download, so the decrypt chooser can list it as
        // "locked".
        File((locked.getSerializableExtra("data") as FileBean).path).copyTo(File(root, "Download/locked.pdf"))
        // A second encryption with another password follows. Loading the first result with
        // "secret" afterwards shows that it was not overwritten; load throws on a wrong password,
        // which fails the test.
        pdf("Download/other.pdf", dir = root)
        val again = open<FileChooseActivity>(entry(tools, R.string.tool_pdf_encrypt))
        pick(again, "other")
        answer("other")
        await("second result") { again.isFinishing }
        PDDocument.load(File((locked.getSerializableExtra("data") as FileBean).path), "secret").close()
        val opener = open<FileChooseActivity>(entry(tools, R.string.tool_pdf_decrypt))
        pick(opener, "locked")
        // "guess" is not the password set above.
        answer("guess")
        toast("password is incorrect")
    }

    @Test
    fun a11_mergeTakesSeveralPdfsInOrderAndToastsAFileOfTheWrongKind() {
        val root = Environment.getExternalStorageDirectory().path
        pdf("Download/a.pdf", dir = root)
        pdf("Download/b.pdf", dir = root)
        // The file has a pdf name but no PDF content.
        File(root, "Download/fake.pdf").writeText("not a pdf")
        val tools = open<AllToolActivity>(Intent(RuntimeEnvironment.getApplication(), AllToolActivity::class.java))
        val chooser = open<FileChooseActivity>(entry(tools, R.string.tool_pdf_merge))
        // The picks go a, fake, b, in that order.
        pick(chooser, "a", "fake", "b")
        chooser.findViewById<TextView>(R.id.tv_sure).performClick()
        toast("Error")
        // fake is tapped a second time. The merge that follows yields 4 pages, which is exactly
        // the two 2-page inputs.
        pick(chooser, "fake")
        chooser.findViewById<TextView>(R.id.tv_sure).performClick()
        val preview = open<DocumentPrevActivity>(finishedOn(chooser, FileTypeIndex.pdf, FileIndex.pdfmerge))
        await("pages") { rows(preview, R.id.rv_page).adapter!!.itemCount == 4 }
    }

    @Test
    fun a11_combineImagesStacksTheChosenPicturesIntoOneRecordedPicture() {
        // The pictures go under the cache directory, and only the provider's rows point the album
        // at them.
        val dir = RuntimeEnvironment.getApplication().cacheDir.path + "/dcim"
        TestMediaProvider.paths = listOf(picture(dir, "red.png", Color.RED).path, picture(dir, "green.png", Color.GREEN).path)
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        val tools = open<AllToolActivity>(Intent(RuntimeEnvironment.getApplication(), AllToolActivity::class.java))
        val album = open<PhotoAlbumActivity>(entry(tools, R.string.tool_images_combine))
        await("pictures") { rows(album, R.id.rv_photo).adapter!!.itemCount == 2 }
        (0..1).forEach { rows(album, R.id.rv_photo).findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        album.findViewById<TextView>(R.id.tv_sure).performClick()
        val picture = finishedOn(album, FileTypeIndex.img, FileIndex.pngscombine)
        val long = File((picture.getSerializableExtra("data") as FileBean).path).inputStream().use(BitmapFactory::decodeStream)
        // Two 40 by 30 pictures stacked vertically give 40 by 60. Pixel (1,1) lies in the red top
        // picture and (1,59) in the green bottom one.
        assertEquals(listOf(40, 60, Color.RED, Color.GREEN), listOf(long.width, long.height, long.getPixel(1, 1), long.getPixel(1, 59)))
    }

    @Test
    fun a11_thePreviewsShowAPdfsPagesAndAWorkbooksSheetsWithoutRecordingAFile() {
        val root = Environment.getExternalStorageDirectory().path
        pdf("Download/shown.pdf", dir = root)
        // This is a minimal workbook: a sheet named Costs in workbook.xml and one shared string,
        // Rent. The expected text is "Costs\nRent".
        ZipOutputStream(File(root, "Download/sums.xlsx").outputStream()).use {
            it.putNextEntry(ZipEntry("xl/workbook.xml"))
            it.write("<workbook><sheets><sheet name=\"Costs\" sheetId=\"1\"/></sheets></workbook>".toByteArray())
            it.putNextEntry(ZipEntry("xl/sharedStrings.xml"))
            it.write("<sst><si><t>Rent</t></si></sst>".toByteArray())
        }
        val tools = open<AllToolActivity>(Intent(RuntimeEnvironment.getApplication(), AllToolActivity::class.java))
        val pdfs = open<FileChooseActivity>(entry(tools, R.string.tool_pdf_preview))
        pick(pdfs, "shown")
        // Previews start their screen without recording, so finishedOn is not used; the next
        // intent is read directly.
        await("pages") { pdfs.isFinishing }
        val pages = open<PicPrveActivity>(shadowOf(pdfs).nextStartedActivity)
        await("pictures") { rows(pages, R.id.rv_page).adapter!!.itemCount == 2 }
        val books = open<FileChooseActivity>(entry(tools, R.string.tool_excel_preview))
        pick(books, "sums")
        await("sheets") { books.isFinishing }
        val sheets = open<TxtResultActivity>(shadowOf(books).nextStartedActivity)
        assertEquals("Costs\nRent", sheets.findViewById<TextView>(R.id.tv_result).text.toString())
        // No pictures or text records exist, which confirms that neither preview recorded a file.
        assertEquals(0, env.dao { querySpecificTypesWithSort(listOf(FileTypeIndex.pngs, FileTypeIndex.txt)) }.size)
    }

    /**
     * A depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private fun editText(view: android.view.View): EditText? =
        view as? EditText ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    /** Waits until the screen has finished on a recorded result; the preview it opened. */
    private fun finishedOn(screen: Activity, type: Int, index: Int): Intent {
        await("result") { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        val bean = next.getSerializableExtra("data") as FileBean
        assertEquals(listOf(type, index), listOf(bean.type, bean.fileIndex))
        assertEquals(bean.path, env.dao { querySpecificTypesWithSort(listOf(type)) }.single().path)
        assertTrue(bean.path.split(",").all { File(it).parent == outputDirectory })
        return next
    }

    @Test
    fun a5_a10_theAlbumTilesMakeAPdfOfThePicturesInPickOrderAndCompressOnePicture() {
        val dir = RuntimeEnvironment.getApplication().cacheDir.path + "/dcim"
        val (red, green) = picture(dir, "red.png", Color.RED) to picture(dir, "green.png", Color.GREEN)
        // The middle path names a file that was never written, and only the 2 existing pictures
        // are expected.
        TestMediaProvider.paths = listOf(red.path, "$dir/deleted.png", green.path)
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        val main = env.startToHome()
        val album = open<PhotoAlbumActivity>(tap(main, R.id.ll_tp_z_pdf)!!)
        await("pictures") { rows(album, R.id.rv_photo).adapter!!.itemCount == 2 }
        // Green at position 1 is tapped before red, and the PDF's first page comes out green, so
        // page order follows pick order.
        rows(album, R.id.rv_photo).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        rows(album, R.id.rv_photo).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The button reads the picked count out of 9.
        assertEquals("Done (2/9)", album.findViewById<TextView>(R.id.tv_sure).text.toString())
        album.findViewById<TextView>(R.id.tv_sure).performClick()
        val preview = open<DocumentPrevActivity>(finishedOn(album, FileTypeIndex.pdf, FileIndex.pngtopdf))
        val pages = rows(preview, R.id.rv_page).adapter as PreviewPageAdapter
        await("pages") { pages.itemCount == 2 }
        assertEquals(Color.GREEN, pages.data[0].getPixel(pages.data[0].width / 2, pages.data[0].height / 2))

        val one = open<PhotoAlbumActivity>(tap(main, R.id.ll_tpys)!!)
        await("pictures") { rows(one, R.id.rv_photo).adapter!!.itemCount == 2 }
        rows(one, R.id.rv_photo).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rows(one, R.id.rv_photo).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        one.findViewById<TextView>(R.id.tv_sure).performClick()
        // The compress result is recorded with a CameraIndex value as its fileIndex, and it opens
        // the picture preview.
        val picture = finishedOn(one, FileTypeIndex.img, CameraIndex.tpys)
        assertEquals(PicPrveActivity::class.java.name, picture.component!!.className)
        val pixel = File((picture.getSerializableExtra("data") as FileBean).path).inputStream().use(BitmapFactory::decodeStream).getPixel(1, 1)
        // Compression can shift colours slightly, so the pixel only has to be near red: red above
        // 240 and green below 16.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16)
    }

    @Test
    fun a5_a10_theChooserListsPdfsOutsideHiddenFoldersAndTheTappedOneBecomesRecordedPictures() {
        val root = Environment.getExternalStorageDirectory()
        pdf("Download/offer.pdf", dir = root.path)
        // Neither the text file nor the PDF inside the dot-folder may be listed, which leaves
        // exactly one row.
        File(root, "Download/notes.txt").writeText("notes")
        File(root, ".cache/hidden.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        val main = env.startToHome()
        val chooser = open<FileChooseActivity>(tap(main, R.id.ll_pdf_z_tp)!!)
        await("files") { rows(chooser, R.id.rv_file).adapter!!.itemCount == 1 }
        rows(chooser, R.id.rv_file).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.root).performClick()
        val next = finishedOn(chooser, FileTypeIndex.pngs, FileIndex.pdftopng)
        assertEquals(PicPrveActivity::class.java.name, next.component!!.className)
        // The two-page PDF becomes two comma-joined picture paths.
        assertEquals(2, (next.getSerializableExtra("data") as FileBean).path.split(",").size)
    }

    @Test
    fun a5_theSplitToolKeepsTheAskedPagesAsARecordedPdfAndToastsABadRange() {
        pdf("two.pdf", dir = Environment.getExternalStorageDirectory().path)
        val main = env.startToHome()
        val chooser = open<FileChooseActivity>(tap(main, R.id.ll_pdf_cf)!!)
        await("files") { rows(chooser, R.id.rv_file).adapter!!.itemCount == 1 }
        // "3-4" asks for pages that the 2-page file lacks and must toast. "2" then keeps one page.
        listOf("3-4", "2").forEach { pages ->
            rows(chooser, R.id.rv_file).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.root).performClick()
            (env.latestDialog() as AlertDialog).apply {
                editText(window!!.decorView)!!.setText(pages)
                getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            if (pages == "3-4") await("toast") { ShadowToast.getTextOfLatestToast()?.contains("no pages 3-2") == true }
        }
        val preview = open<DocumentPrevActivity>(finishedOn(chooser, FileTypeIndex.pdf, FileIndex.pdfsplit))
        await("pages") { rows(preview, R.id.rv_page).adapter!!.itemCount == 1 }
    }

    @Test
    fun a8_theTextScreensGoOnChoosesAnotherPdfAndShowsItsText() {
        pdf("more.pdf", dir = Environment.getExternalStorageDirectory().path)
        val app = RuntimeEnvironment.getApplication()
        // The dialog sits on a bare activity. Its continue button starts the chooser through the
        // application, so the intent is read from the application's shadow.
        FileSaveDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), FileTypeIndex.txt, "a.txt", FileChooseActivity::class.java) {}.apply { show() }
            .findViewById<TextView>(R.id.tv_continue)!!.performClick()
        val chooser = open<FileChooseActivity>(shadowOf(app).nextStartedActivity)
        await("files") { rows(chooser, R.id.rv_file).adapter!!.itemCount == 1 }
        rows(chooser, R.id.rv_file).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.root).performClick()
        await("text") { chooser.isFinishing }
        // The next screen is opened as a plain Activity, and only its tv_result text is checked.
        val text = open<Activity>(shadowOf(chooser).nextStartedActivity)
        assertTrue(text.findViewById<TextView>(R.id.tv_result).text.contains("Invoice"))
    }

    @Test
    fun a10_anEncryptedPdfOpenedFromTheListWithItsPasswordShowsItsRenderedPages() {
        val file = pdf("locked.pdf", "1234")
        val main = env.startToHome()
        env.record(FileBean(path = file.path, type = FileTypeIndex.pdf, fileName = "locked"))
        env.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        await("list") { env.list(main).adapter!!.itemCount == 1 }
        env.list(main).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.root).performClick()
        // The list row asks for the password in a dialog with et_pwd and tv_sure.
        env.latestDialog()!!.apply { findViewById<EditText>(R.id.et_pwd)!!.setText("1234"); findViewById<TextView>(R.id.tv_sure)!!.performClick() }
        val preview = open<DocumentPrevActivity>(shadowOf(main).nextStartedActivity)
        val pages = rows(preview, R.id.rv_page).adapter as PreviewPageAdapter
        await("pages") { pages.itemCount == 2 }
        val page = pages.data[0]
        // Pages are rendered at the screen width. The quarter-height point lies above the text
        // near the bottom, so it is pure blue fill.
        assertEquals(preview.resources.displayMetrics.widthPixels, page.width)
        assertEquals(Color.BLUE, page.getPixel(page.width / 2, page.height / 4))
    }

    @Test
    fun aWrongPasswordClosesThePreviewWithAToast() {
        val file = pdf("wrong.pdf", "1234")
        // The preview gets the file's FileBean directly, with "0000" instead of the user password
        // "1234".
        val preview = open<DocumentPrevActivity>(Intent(RuntimeEnvironment.getApplication(), DocumentPrevActivity::class.java)
            .putExtra("data", FileBean(path = file.path, type = FileTypeIndex.pdf, fileName = "wrong")).putExtra("pwd", "0000"))
        await("closed") { preview.isFinishing }
        // Idling the main looper lets a toast posted from the main thread appear before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Wrong password, or the file cannot be read", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wordAndTextFilesShowTheirText() {
        val docx = File(outputDirectory, "letter.docx")
        ZipOutputStream(docx.outputStream()).use {
            it.putNextEntry(ZipEntry("word/document.xml"))
            // Two w:p paragraphs become two lines, and &amp; must come out as &.
            it.write("<w:document><w:body><w:p><w:r><w:t>Dear Sir</w:t></w:r></w:p><w:p><w:r><w:t>Tom &amp; Ann</w:t></w:r></w:p></w:body></w:document>".toByteArray())
        }
        val txt = File(outputDirectory, "plain.txt").apply { writeText("line one") }
        mapOf(docx to (FileTypeIndex.word to "Dear Sir\nTom & Ann"), txt to (FileTypeIndex.txt to "line one")).forEach { (file, expected) ->
            val preview = open<DocumentPrevActivity>(Intent(RuntimeEnvironment.getApplication(), DocumentPrevActivity::class.java)
                .putExtra("data", FileBean(path = file.path, type = expected.first, fileName = file.name)))
            // Loading happens asynchronously, so the test waits for any text before comparing.
            await("text") { preview.findViewById<TextView>(R.id.tv_content).text.isNotEmpty() }
            assertEquals(expected.second, preview.findViewById<TextView>(R.id.tv_content).text.toString())
        }
    }

    @Test
    fun a10_thePicturePreviewShowsEachPictureOfARecordThatIsStillThere() {
        val left = picture(outputDirectory, "p2.png", Color.GREEN)
        // p1.png was never written, so only p2's green picture should be shown.
        val preview = open<PicPrveActivity>(Intent(RuntimeEnvironment.getApplication(), PicPrveActivity::class.java)
            .putExtra("data", FileBean(path = "$outputDirectory/p1.png,${left.path}", type = FileTypeIndex.pngs, fileName = "pages")))
        val pages = rows(preview, R.id.rv_page).adapter as PreviewPageAdapter
        await("pictures") { pages.itemCount == 1 }
        assertEquals(Color.GREEN, pages.data[0].getPixel(1, 1))
    }
}
