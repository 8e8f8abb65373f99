/*
 * Shared behaviour for result screens built on the library's BaseFileActivitySI. It wires the
 * title and bottom bars by view id and skips any view the layout lacks. It also provides a back
 * guard, a blocking progress dialog, ad slots that run a next step afterwards, and copying and
 * sharing of a cached result. A save runs the download click's block, then the parent's
 * storage-permission check. copyFile puts the copy in the output folder. A subclass stores the
 * saved path in savePaths[0], and the back guard reads that entry.
 */
package com.allalor.convenient.quick.scanner.ui.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.util.DateUtilSI
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.seldemex.luck.ext.showAd
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.mode.LuckTypeId
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A result screen with a title bar (layout_file_title) and, where its layout has one, a bottom bar
 * (layout_file_bottom): save goes through the storage-permission flow to downloadFile(), share
 * sends the saved file. savePaths holds what this screen saved (index 0: its file). Unless
 * setForcefulRetreat(true), leaving before the file is saved asks first.
 */
abstract class BaseFileActivitySI : com.calbevo.libshare.ui.BaseFileActivitySI() {
    /**
     * The property is renamed on the JVM so its getter does not clash with the explicit
     * getSavePaths below. Key 0 is the screen's saved file, and a null or absent value means
     * nothing is saved yet.
     */
    @get:JvmName("savePathsMap")
    val savePaths = HashMap<Int, String?>()
    /**
     * When true, back leaves at once even if nothing was saved.
     */
    private var forcefulRetreat = false
    private var progressDialog: ProgressDialog? = null

    fun getSavePaths() = savePaths

    fun setTitleText(title: String) {
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun setTitleBack(back: () -> Unit = { finish() }) {
        findViewById<View>(R.id.tv_back)?.setOnClickListener { back() }
    }

    /**
     * The block runs first, then the parent's storage-permission check.
     */
    fun setBottomFileDownload(block: () -> Unit) {
        findViewById<View>(R.id.tv_download)?.setOnClickListener {
            block()
            checkStoragePermission()
        }
    }

    fun setForcefulRetreat(forceful: Boolean) {
        forcefulRetreat = forceful
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes straight through when leaving is forced, when a file is saved, or when the
        // layout has no download button. Otherwise a dialog asks before finishing.
        if (forcefulRetreat || savePaths[0] != null || findViewById<View>(R.id.tv_download) == null) {
            super.onBackPressed()
        } else {
            AlertDialog.Builder(this).setMessage(R.string.file_leave_unsaved)
                .setPositiveButton(R.string.sure) { _, _ -> finish() }
                .setNegativeButton(R.string.cancel, null).show()
        }
    }

    /** The interstitial slot's ad as the screen shows; next runs once it closes or fails, at once without a slot. */
    fun loadInter2(activity: Activity, next: () -> Unit) =
        showAd(activity, JPDetailHelper.findByType(LuckTypeId.INSERT.typeId), null, next)

    /** The reward slot's ad before a save; next runs once it closes or fails, at once without a slot. */
    fun loadAdvertisement2(activity: Activity, next: () -> Unit) =
        showAd(activity, JPDetailHelper.findByType(LuckTypeId.REWARD.typeId), null, next)

    fun showProgressDialog(@StringRes message: Int) {
        // Not cancelable, so it stays on screen until dismissProgressDialog is called.
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(message))
            setCancelable(false)
            show()
        }
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog is showing. Clearing the field lets a later call start
        // fresh.
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Copies the cache file name into the output folder, under its name and the time, then hands the
     * copy's path and file to block, off the main thread.
     */
    fun copyFile(name: String, block: suspend (String, File) -> Unit) {
        // The copy runs on the IO dispatcher, and block runs there too, so block must switch to
        // the main thread for any view work.
        lifecycleScope.launch(Dispatchers.IO) {
            val source = File(cacheDir, name)
            val time = DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss")
            // Example: a cache file scan.pdf becomes scan_ followed by the yyyyMMdd_HHmmss time
            // and .pdf, inside outputDirectory.
            val target = File(outputDirectory, "${source.nameWithoutExtension}_$time.${source.extension}")
            // Overwrite is on, so two copies in the same second keep only the later one. copyTo
            // throws when the cache file is missing, and block is then never called.
            source.copyTo(target, true)
            block(target.path, target)
        }
    }

    /**
     * Shares the file at path now (after block), and from the bottom bar's share button from then on.
     */
    fun setBottomSingleFileShare(type: FileShareType?, path: () -> String?, block: () -> Unit) {
        // The first share and every later tap both run block first and then read path again, so a
        // path set by block is used. A null path shares nothing.
        val share = {
            block()
            path()?.let { shareFile(File(it), type) }
        }
        findViewById<View>(R.id.tv_share)?.setOnClickListener { share() }
        // Shares once straight away, as soon as the bar is set up.
        share()
    }

    private fun shareFile(file: File, type: FileShareType?) {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared by the app, and the file must lie in one of that provider's paths, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val mime = type?.mimeType ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        val send = Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser lets the user pick the receiving app each time; the read grant lets that app
        // open the content URI.
        startActivity(Intent.createChooser(send, getString(R.string.file_share)))
    }
}
