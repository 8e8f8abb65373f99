/*
 * Covers the screens that save files to shared storage, and the camera tools that lead to them.
 * setUp registers the package for its uid, gives Robolectric an external storage root and clears
 * FileProvider's cached roots; grantStorage and allFilesAccess then set the permission state each
 * test needs. Saving goes through PermissionsTipDialog, a settings screen and a return to the
 * activity. After that the file lands in outputDirectory, is recorded in the DAO, passed to the
 * media scanner and offered for sharing through FileSaveDialog. The camera tests repeat the
 * capture flow for ID photos and the sjcc comparison.
 */
package com.allalor.convenient.quick.scanner

import android.Manifest
import android.app.AppOpsManager
import android.os.Process
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.StandInLens
import com.allalor.convenient.quick.scanner.bean.CardSizeBean
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.dialog.FileSaveDialog
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.FileIndex
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.TxtPrveActivity
import com.allalor.convenient.quick.scanner.ui.camera.CameraNew2Activity
import com.allalor.convenient.quick.scanner.ui.camera.PhotoCompareActivity
import com.allalor.convenient.quick.scanner.ui.camera.WmIDPhotoPrevActivity
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.allalor.convenient.quick.scanner.vm.ResultScanFileViewModel
import com.calbevo.libshare.ui.dialog.PermissionsTipDialog
import com.solrato.base.BaseTestEnv.await
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FileScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestEnv.pointHosts()
        // AppOpsManager modes below are keyed by uid and package, so the package must first be
        // known for this uid.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("emulated")
        // Public directories then resolve inside the emulated external root that the line above
        // added.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        // FileProvider keeps its roots process-wide; each test has its own storage folders
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun allFilesAccess(mode: Int) =
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    private fun grantStorage() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // The two runtime storage permissions are granted as well, so both kinds of check the
        // screens make pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun pdfToTxt(): String {
        val scan = GlobalContext.get().get<ResultScanFileViewModel>()
        // A blank 20 by 20 image (type 1 is TYPE_INT_RGB) becomes a one-page PDF, and that PDF is
        // converted to text; the returned path is the txt file the screens open.
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(20, 20, 1), "png", it) }.toByteArray()
        scan.multiimgtopdf(MultiimgtopdfRequestSI(listOf(Base64.encodeToString(png, Base64.NO_WRAP))))
        await("pdf") { scan.data_file.value != null }
        val main = GlobalContext.get().get<MainViewModelSI>()
        main.pdftotxt(PdfToImgRequestSI(Base64.encodeToString(File(scan.data_file.value!!).readBytes(), Base64.NO_WRAP)))
        await("text") { main.data_path.value != null }
        return main.data_path.value!!
    }

    @Test
    fun a8_a13_theTextIsSavedAfterAllFilesAccessIsGrantedThenRecordedAndShared() {
        // All-files access is denied first, so the download click shows the zfile_11_content tip,
        // whose button opens the all-files settings page.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val path = pdfToTxt()
        // Overwrites the converted text so that the screen's contents are known.
        File(path).writeText("page one text")
        val controller = Robolectric.buildActivity(TxtPrveActivity::class.java, Intent(app, TxtPrveActivity::class.java).putExtra("data", path)).setup()
        val screen = controller.get()
        assertEquals("page one text", screen.findViewById<TextView>(R.id.tv_result).text.toString())
        assertEquals(android.graphics.Color.WHITE, screen.window.statusBarColor)
        screen.findViewById<TextView>(R.id.tv_download).performClick()
        val tip = AppTestEnv.latestDialog() as PermissionsTipDialog
        assertEquals(app.getString(R.string.zfile_11_content), tip.findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        tip.findViewById<TextView>(R.id.tv_setting)!!.performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(screen).nextStartedActivity.action)
        grantStorage()
        // Pausing and resuming stands for coming back from settings: on resume the screen checks
        // access again and, now that it is granted, saves.
        controller.pause().resume()
        await("saved") { AppTestEnv.latestDialog() is FileSaveDialog }
        // getSavePaths()[0] holds the saved file's path once saving has ended.
        val saved = File(screen.getSavePaths()[0]!!)
        assertEquals(File(outputDirectory).path, saved.parent)
        assertEquals("page one text", saved.readText())
        val record = AppTestEnv.dao { querySpecificTypesWithSort(listOf(FileTypeIndex.txt)) }.single()
        assertEquals(saved.path, record.path)
        assertEquals(FileIndex.pdftotxt, record.fileIndex)
        assertTrue(saved.path in org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths())
        AppTestEnv.latestDialog()!!.findViewById<TextView>(R.id.tv_share)!!.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a send intent whose EXTRA_STREAM must carry the file's uri.
        assertNotNull(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM))
        // A second download of the same text does not save again; it only toasts that the file is
        // saved.
        screen.findViewById<TextView>(R.id.tv_download).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("文件已保存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedStoragePermissionsLeadToTheAppSettingsAndAreCheckedAgainOnReturn() {
        // Here no storage permission is granted, so the first tip asks for storage and its button
        // leads to a second tip about the app settings.
        val path = pdfToTxt()
        val screen = Robolectric.buildActivity(TxtPrveActivity::class.java, Intent(app, TxtPrveActivity::class.java).putExtra("data", path)).setup().get()
        screen.findViewById<TextView>(R.id.tv_download).performClick()
        val ask = AppTestEnv.latestDialog() as PermissionsTipDialog
        assertEquals(app.getString(R.string.tip_stroge), ask.findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        ask.findViewById<TextView>(R.id.tv_setting)!!.performClick()
        val settings = AppTestEnv.latestDialog() as PermissionsTipDialog
        assertEquals(app.getString(R.string.tip_settings), settings.findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        settings.findViewById<TextView>(R.id.tv_setting)!!.performClick()
        // Both tips are closed once the settings path is taken.
        assertTrue(!ask.isShowing && !settings.isShowing)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, request.intent.action)
        // receiveResult finds the request by its intent and hands the screen request code 799 with
        // result code 0; even that result makes the screen check again and save, because storage
        // is granted by then.
        assertEquals(799, request.requestCode)
        grantStorage()
        shadowOf(screen).receiveResult(request.intent, 0, null)
        await("saved") { screen.getSavePaths()[0] != null }
    }

    private fun camera(index: Int) = Robolectric.buildActivity(CameraNew2Activity::class.java,
        Intent(app, CameraNew2Activity::class.java).putExtra("index", index)).setup().get().also { c -> await("camera") { c.cameraProvider != null } }

    private fun capture(camera: CameraNew2Activity): Intent {
        camera.findViewById<TextView>(R.id.tv_capture).performClick()
        var next: Intent? = null
        await("next screen") { shadowOf(camera).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun a9_anIdPhotoIsBeautifiedOnTheWmHostLaidOutFourTimesAndSavedAsOneRecordedImage() {
        grantStorage()
        val camera = camera(CameraIndex.cardID)
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.lensFacing)
        val next = capture(camera)
        assertEquals(WmIDPhotoPrevActivity::class.java.name, next.component!!.className)
        assertEquals("一寸", (next.getSerializableExtra("size") as CardSizeBean).lable)
        val sheet = Robolectric.buildActivity(WmIDPhotoPrevActivity::class.java, next).setup().get()
        assertEquals("尺寸：25x35mm", sheet.findViewById<TextView>(R.id.tv_size2).text.toString())
        sheet.findViewById<TextView>(R.id.tv_download).performClick()
        await("saved") { AppTestEnv.latestDialog() is FileSaveDialog }
        val saved = File(sheet.savePaths[0]!!)
        // The name must be img, then four digits and five two-digit groups joined by underscores,
        // then .png.
        assertTrue(saved.name.matches(Regex("img\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.png")) && saved.exists())
        val record = AppTestEnv.dao { querySpecificTypesWithSort(listOf(FileTypeIndex.img)) }.single()
        // The record's fileIndex is the camera tool cardID rather than a file-tool index.
        assertEquals(CameraIndex.cardID, record.fileIndex)
        assertEquals(saved.path, record.path)
        AppTestEnv.latestDialog()!!.findViewById<TextView>(R.id.tv_continue)!!.performClick()
        // Continue reopens the camera on the same cardID tool.
        assertEquals(CameraIndex.cardID, shadowOf(sheet).nextStartedActivity.getIntExtra("index", -1))
    }

    @Test
    fun a9_erasedWritingIsComparedWithThePhotoTaken() {
        // An sjcc capture leads to PhotoCompareActivity, with both the old and the new picture
        // written to disk and passed as paths.
        val next = capture(camera(CameraIndex.sjcc))
        assertEquals(PhotoCompareActivity::class.java.name, next.component!!.className)
        assertTrue(File(next.getStringExtra("oldPath")!!).exists() && File(next.getStringExtra("newPath")!!).exists())
        val compare = Robolectric.buildActivity(PhotoCompareActivity::class.java, next).setup().get()
        assertNotNull(compare.findViewById(R.id.iv_new))
        StandInLens.show(CameraSelector.LENS_FACING_BACK, null)
    }
}
