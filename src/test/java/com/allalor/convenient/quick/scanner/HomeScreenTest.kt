/*
 * Tests the launch flow and the home file list through AppTestEnv. setUp points the hosts and has
 * the server report release 1.0.0, so no update dialog appears unless a test sets a newer one;
 * tearDown closes every activity the helpers started. List tests create real files in
 * outputDirectory or cacheDir and record FileBean rows through the DAO. They then ask the home
 * view model to query again, wait for the adapter count, click rows by adapter position and check
 * the next started activity, the DAO row or the toast.
 */
package com.allalor.convenient.quick.scanner

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.allalor.convenient.quick.scanner.app.MyApplicationSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.config.AppConfigSI
import com.allalor.convenient.quick.scanner.dialog.EncryptionDialog
import com.allalor.convenient.quick.scanner.dialog.NewVersionDialogSI
import com.allalor.convenient.quick.scanner.ui.alltool.DocumentPrevActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.PicPrveActivity
import com.allalor.convenient.quick.scanner.ui.main.MainActivitySI
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.allalor.convenient.quick.scanner.view.roundview.CustomLoadMoreViewScan
import com.allalor.convenient.quick.scanner.vm.CameraViewModel
import com.allalor.convenient.quick.scanner.vm.FeedbackViewModelSI
import com.allalor.convenient.quick.scanner.vm.HsAiViewModel
import com.allalor.convenient.quick.scanner.vm.InstallAppViewModelSI
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.allalor.convenient.quick.scanner.vm.ResultScanFileViewModel
import com.allalor.convenient.quick.scanner.vm.SplashViewModelSI
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.mob.MobSDK
import com.solrato.base.BaseTestEnv.await
import com.solrato.base.jputs.JPMmkvUtils
import com.umeng.commonsdk.UMConfigure
import java.io.File
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val env = AppTestEnv

    @Before
    fun setUp() {
        env.pointHosts()
        // A test that wants the update dialog replaces this release with a newer version before it
        // starts.
        env.server.setRelease("1.0.0", "", false)
    }

    @After
    fun tearDown() = env.finish()

    /**
     * Creates any missing parent folders before writing, so a record can point at a file that
     * exists.
     */
    private fun file(dir: String, name: String, text: String = "data") = File(dir, name).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun click(main: MainActivitySI, position: Int, id: Int) {
        val list = env.list(main)
        // The row must be laid out: findViewHolderForAdapterPosition returns null otherwise, and
        // the !! then fails the test.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(id).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start or null.
     */
    private fun started(main: MainActivitySI) = shadowOf(main).nextStartedActivity

    @Test
    fun a1_theApplicationSetsUpAndTheLauncherAsksConsentOnceBeforeHome() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplicationSI)
        // Fetching each view model from Koin fails if the application did not register it.
        listOf(MainViewModelSI::class, SplashViewModelSI::class, CameraViewModel::class, ResultScanFileViewModel::class,
            FeedbackViewModelSI::class, HsAiViewModel::class, InstallAppViewModelSI::class).forEach { GlobalContext.get().get<Any>(it) }
        assertTrue(LoadMoreModuleConfig.defLoadMoreView is CustomLoadMoreViewScan)
        assertFalse(AppConfigSI.isAgree())
        val main = env.startToHome()
        assertTrue(AppConfigSI.isAgree())
        assertTrue(env.home(main).requireView().findViewById<TextView>(R.id.tv_zjwd).isShown)
        // A second launch after consent shows no dialog and goes straight to the main activity.
        val again = env.launch()
        assertNull(env.latestDialog())
        assertEquals(MainActivitySI::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun a2_agreeingStartsTheSdksAndJPSkyStoresTheFirstUseTime() {
        // The flags are reset first, so the assertion below passes only if agreeing sets them
        // again.
        UMConfigure.initialized = false
        JVerificationInterface.initialized = false
        MobSDK.policyGranted = null
        env.startToHome()
        assertTrue(UMConfigure.initialized && JVerificationInterface.initialized && MobSDK.policyGranted == true)
        assertEquals("official", UMConfigure.channel)
        // The first-use time is written later than the start, so the test waits for a positive
        // value under that key.
        await("first-use time") { JPMmkvUtils.getLong("bt_rigst_pop_first_time") > 0 }
    }

    @Test
    fun refusingConsentClosesTheLauncherWithoutStartingTheSdks() {
        UMConfigure.initialized = false
        val splash = env.launch()
        env.answerConsent(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        assertFalse(AppConfigSI.isAgree() || UMConfigure.initialized)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun a3_theListShowsTheRecordsAndOpensDocumentsAndImages() {
        val pdf = file(outputDirectory, "report.pdf", "%PDF-1.4 plain")
        val img = file(outputDirectory, "photo.png")
        val main = env.startToHome()
        env.record(FileBean(path = pdf.path, type = FileTypeIndex.pdf, fileName = "report", lastTime = 1))
        env.record(FileBean(path = img.path, type = FileTypeIndex.img, fileName = "photo", lastTime = 2))
        // The records were inserted after the home's first query, so updateFileList is posted to
        // make the fragment query again.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.allalor.convenient.quick.scanner.bean.MessageWrapSI.getInstance("updateFileList"))
        await("list") { env.list(main).adapter!!.itemCount == 2 }
        assertFalse(env.home(main).requireView().findViewById<android.view.View>(R.id.iv_nodata).isShown)
        // Position 1 is the PDF and position 0 the image: the row with lastTime 2 is listed ahead
        // of the one with lastTime 1.
        click(main, 1, R.id.root)
        started(main).let {
            assertEquals(DocumentPrevActivity::class.java.name, it.component!!.className)
            assertEquals(pdf.path, (it.getSerializableExtra("data") as FileBean).path)
        }
        click(main, 0, R.id.root)
        assertEquals(PicPrveActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun a4_aNewerServerVersionOpensTheUpdateDialog() {
        env.server.setRelease("1.2.0", "Faster scans", false)
        env.startToHome()
        await("update dialog") { env.latestDialog() is NewVersionDialogSI }
        val dialog = env.latestDialog()!!
        assertEquals("V1.2.0", dialog.findViewById<TextView>(R.id.tv_version)!!.text.toString())
        assertEquals("Faster scans", dialog.findViewById<TextView>(R.id.tv_body)!!.text.toString())
    }

    @Test
    fun noUpdateDialogWhenTheServerVersionIsNotNewer() {
        env.server.setRelease("1.0.0", "same", false)
        val main = env.startToHome()
        // Waiting for the config answer makes sure the missing dialog is not just a call still
        // running.
        await("config answer") { env.home(main).getMViewModel().data.value != null }
        assertFalse(env.latestDialog() is NewVersionDialogSI)
    }

    @Test
    fun renamingARecordWhoseFileMovedPutsItInTheOutputFolderUnderTheNewName() {
        // The file sits outside outputDirectory, so the rename also moves it there under the new
        // name, moved/old.pdf becoming contract.pdf in outputDirectory.
        val moved = file(RuntimeEnvironment.getApplication().cacheDir.path + "/moved", "old.pdf", "%PDF-1.4")
        val main = env.startToHome()
        val bean = env.record(FileBean(path = moved.path, type = FileTypeIndex.pdf, fileName = "old"))
        env.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        await("list") { env.list(main).adapter!!.itemCount == 1 }
        click(main, 0, R.id.tv_file_comm)
        val dialog = env.latestDialog()!!
        dialog.findViewById<EditText>(R.id.et_name)!!.setText("contract")
        dialog.findViewById<TextView>(R.id.tv_sure)!!.performClick()
        val renamed = File(outputDirectory, "contract.pdf")
        // The rename completes later than the click, so the DAO is polled for the new name.
        await("renamed") { env.dao { queryFileByUid(bean.uid) }.name == "contract" }
        assertEquals(renamed.path, env.dao { queryFileByUid(bean.uid) }.path)
        assertTrue(renamed.exists() && !moved.exists())
    }

    @Test
    fun aRenameThatCannotMoveTheFileKeepsTheRecordOnItsOwnFile() {
        val taken = file(outputDirectory, "a.pdf", "%PDF-1.4 a")
        val own = file(outputDirectory, "b.pdf", "%PDF-1.4 b")
        val main = env.startToHome()
        val bean = env.record(FileBean(path = own.path, type = FileTypeIndex.pdf, fileName = "b"))
        env.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        await("list") { env.list(main).adapter!!.itemCount == 1 }
        // a name another file has, then a name in a folder that is not there
        for (name in listOf("a", "2024/b")) {
            click(main, 0, R.id.tv_file_comm)
            env.latestDialog()!!.findViewById<EditText>(R.id.et_name)!!.setText(name)
            env.latestDialog()!!.findViewById<TextView>(R.id.tv_sure)!!.performClick()
            // In both cases the record's name changes, but its path stays on b.pdf, and a.pdf
            // keeps its content.
            await("renamed $name") { env.dao { queryFileByUid(bean.uid) }.name == name }
            assertEquals(own.path, env.dao { queryFileByUid(bean.uid) }.path)
        }
        assertEquals("%PDF-1.4 a", taken.readText())
        assertTrue(own.exists())
    }

    @Test
    fun anEntryWhoseFileIsGoneIsRemovedWithAToast() {
        val main = env.startToHome()
        // Only the row exists, with no file at its path, so opening it removes the row instead of
        // starting a screen.
        env.record(FileBean(path = "$outputDirectory/gone.pdf", type = FileTypeIndex.pdf, fileName = "gone"))
        env.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        await("list") { env.list(main).adapter!!.itemCount == 1 }
        click(main, 0, R.id.root)
        await("removed") { env.list(main).adapter!!.itemCount == 0 }
        assertEquals("文件已不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(env.home(main).requireView().findViewById<android.view.View>(R.id.iv_nodata).isShown)
        assertNull(started(main))
    }

    @Test
    fun aPngsEntryWithOneOfItsTwoFilesLeftStillOpens() {
        val left = file(outputDirectory, "page2.png")
        val main = env.startToHome()
        // A pngs record stores several paths joined by commas; with page1.png missing and
        // page2.png present, the entry still opens and its row is kept.
        env.record(FileBean(path = "$outputDirectory/page1.png,${left.path}", type = FileTypeIndex.pngs, fileName = "pages"))
        env.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        await("list") { env.list(main).adapter!!.itemCount == 1 }
        click(main, 0, R.id.root)
        assertEquals(PicPrveActivity::class.java.name, started(main).component!!.className)
        assertEquals(1, env.dao { querySpecificTypesWithSort(listOf(FileTypeIndex.pngs)) }.size)
    }

    @Test
    fun aPdfWithEncryptAsksForThePasswordBeforeItOpens() {
        // The trailer holds an /Encrypt entry, and the click shows EncryptionDialog instead of
        // starting the preview.
        val pdf = file(outputDirectory, "secret.pdf", "%PDF-1.4\ntrailer << /Encrypt 5 0 R >>")
        val main = env.startToHome()
        env.record(FileBean(path = pdf.path, type = FileTypeIndex.pdf, fileName = "secret"))
        env.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        await("list") { env.list(main).adapter!!.itemCount == 1 }
        click(main, 0, R.id.root)
        val dialog = env.latestDialog() as EncryptionDialog
        assertNull(started(main))
        dialog.findViewById<EditText>(R.id.et_pwd)!!.setText("1234")
        dialog.findViewById<TextView>(R.id.tv_sure)!!.performClick()
        started(main).let {
            assertEquals(DocumentPrevActivity::class.java.name, it.component!!.className)
            // The password typed in the dialog reaches the preview in the pwd extra.
            assertEquals("1234", it.getStringExtra("pwd"))
        }
    }
}
