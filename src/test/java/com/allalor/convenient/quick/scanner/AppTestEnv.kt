/*
 * Drives the app through Robolectric for the other tests. pointHosts aims the API host table at
 * local servers. startToHome runs the launcher, accepts consent and builds the main activity that
 * the launcher starts. The smaller helpers reach the home fragment, its list, the file DAO and the
 * latest dialog. Every activity controller built here goes into started so that finish can tear it
 * down; call pointHosts before launching and finish after each test.
 */
package com.allalor.convenient.quick.scanner

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.api.ApiHostSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.dao.File2Dao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.allalor.convenient.quick.scanner.ui.home.HomeFragmentSI
import com.allalor.convenient.quick.scanner.ui.main.MainActivitySI
import com.allalor.convenient.quick.scanner.ui.splash.SplashActivitySI
import com.solrato.base.BaseTestEnv
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppApiServer

/** The app's start under test: server replacements, launcher, consent, home. */
object AppTestEnv {
    /**
     * Started on first access only; every later read returns the same server.
     */
    val server: AppApiServer by lazy { AppApiServer.start() }
    private val started = mutableListOf<ActivityController<*>>()

    fun pointHosts() {
        // APP takes the server's root url and WM a wm/ path under it, so both hosts are answered
        // by one server, while BASE goes to BaseTestEnv's own server.
        ApiHostSI.hosts[ApiHostSI.APP] = server.url()
        ApiHostSI.hosts[ApiHostSI.WM] = server.url() + "wm/"
        ApiHostSI.hosts[ApiHostSI.BASE] = BaseTestEnv.server.url()
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so the consent dialog
     * is already showing when this returns.
     */
    fun launch(): SplashActivitySI = Robolectric.buildActivity(SplashActivitySI::class.java).also { started += it }.setup().get()

    /** Launcher → agree → the main activity it opens, with the home screen. */
    fun startToHome(): MainActivitySI {
        val splash = launch()
        answerConsent(DialogInterface.BUTTON_POSITIVE)
        // Robolectric does not launch the next activity by itself, so the intent the launcher
        // started is taken from its shadow and built into a real MainActivitySI.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivitySI::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivitySI::class.java, next).also { started += it }.setup().get()
        // The home's first query is over before a test records files, so its empty answer can't come last.
        BaseTestEnv.await("first list") { home(main).getMViewModel().file2List.value != null }
        return main
    }

    fun answerConsent(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling the main looper runs what the click posted, such as the launcher's next start,
        // before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single() throws unless the main activity holds exactly one fragment.
     */
    fun home(main: MainActivitySI) = main.supportFragmentManager.fragments.single() as HomeFragmentSI

    fun list(main: MainActivitySI): RecyclerView = home(main).requireView().findViewById(R.id.rv_document)

    /** Runs DAO calls off the main thread, as Room asks. */
    fun <T> dao(block: File2Dao.() -> T): T = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().File2Dao().block() }

    /**
     * The row id that insertFile returns is written into uid, so later queryFileByUid calls find
     * this record; the same bean is returned.
     */
    fun record(bean: FileBean): FileBean = bean.apply { uid = dao { insertFile(bean) }.toInt() }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Closes what the test opened (the home screen leaves EventBus on destroy). */
    fun finish() {
        // Only activities not yet destroyed go through pause, stop and destroy, and clearing the
        // list afterwards keeps one test's controllers from reaching the next.
        started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        started.clear()
    }
}
