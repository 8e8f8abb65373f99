/*
 * Runs the launcher under Robolectric as a printed walkthrough rather than a check. It sets the
 * release the server offers and launches the app. It prints the first dialog's view tree,
 * continues to home and records two example files, then waits until the list shows both. It prints
 * the home window and any open dialog, and draws the window into a PNG. The print helper walks
 * each view tree recursively and shows only visible views that have an id, some text or an image.
 */
package com.allalor.convenient.quick.scanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.solrato.base.BaseTestEnv.await
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: the launcher under Robolectric with the server replacements
 * running; prints the consent dialog and the home screen, and writes target/home.png. Not a test
 * (surefire runs it only when named): mvn -B -o test -Dtest=StartApp
 * -Dserver.release=1.1.0 makes the server offer a newer version.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        AppTestEnv.pointHosts()
        // The server.release property falls back to "1.0.0" when it is not given on the command
        // line.
        AppTestEnv.server.setRelease(System.getProperty("server.release") ?: "1.0.0", "Faster scans and a new PDF splitter", false)
        println("App server: ${AppTestEnv.server.url()}")
        val splash = AppTestEnv.launch()
        // This is read straight after launch, so the latest dialog is whatever the launcher showed
        // first.
        val consent = ShadowDialog.getLatestDialog()
        println("\n== Launcher ${splash.javaClass.simpleName}: consent dialog ==")
        print(consent.window!!.decorView, 0)
        println("-> tapping Agree")
        val main = AppTestEnv.startToHome()
        // The files really are written to outputDirectory, so the recorded paths exist. Each
        // fileSize matches what was written: "%PDF-1.4 example" is 16 characters and "png" is 3.
        // The two lastTime values are 60 000 ms apart, so the sort order between them is fixed.
        val example = listOf(
            FileBean(path = File(outputDirectory, "invoice.pdf").apply { writeText("%PDF-1.4 example") }.path,
                type = FileTypeIndex.pdf, fileName = "invoice", fileSize = 16, lastTime = System.currentTimeMillis()),
            FileBean(path = File(outputDirectory, "receipt.png").apply { writeText("png") }.path,
                type = FileTypeIndex.img, fileName = "receipt", fileSize = 3, lastTime = System.currentTimeMillis() - 60_000),
        )
        example.forEach { AppTestEnv.record(it) }
        // The query is started only after both records exist, so its result can include them.
        AppTestEnv.home(main).getMViewModel().querySpecificTypesWithSortByParams()
        // Both conditions must hold: the adapter shows exactly the 2 example rows and the view
        // model has published data.
        await("home data") { AppTestEnv.list(main).adapter!!.itemCount == example.size && AppTestEnv.home(main).getMViewModel().data.value != null }
        println("\n== ${main.javaClass.simpleName} with ${AppTestEnv.home(main).javaClass.simpleName} ==")
        print(main.window.decorView, 0)
        AppTestEnv.latestDialog()?.let {
            println("\n== Dialog ${it.javaClass.simpleName} ==")
            print(it.window!!.decorView, 0)
        }
        val root = main.window.decorView
        // The bitmap takes the decor view's laid-out size. With the 360x780 dp xhdpi qualifiers
        // that is at most 720 by 1560 pixels. NATIVE graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and absoluteFile makes the printed
        // location complete.
        val png = File("target/home.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\nScreen written to $png")
        AppTestEnv.finish()
    }

    /** The shown views: their ids and texts, indented by depth. */
    private fun print(view: View, depth: Int) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown) return
        // Resource lookup throws for ids that have no entry name, and runCatching turns that into
        // no id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (id != null || text != null || view is ImageView) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        // Children go one level deeper only when this view printed an id or text. For example, an
        // unnamed layout at depth 0 leaves its labelled TextView at depth 0.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + if (id != null || text != null) 1 else 0)
    }
}
