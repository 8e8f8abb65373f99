/*
 * Lists the device's files of one type, found by FileChooseViewModel scanning external storage,
 * and turns the user's choice into a server request. choose Base64-encodes the first chosen file
 * and calls the MainViewModelSI or ResultScanFileViewModel method for the tool index. For some
 * tools it first asks for pages, a password or a watermark. Results come back through the view
 * models' live data, observed in initView. Path lists and single paths are recorded and opened
 * through recordAndShow. The PDF preview and the Excel preview skip recording and go straight to a
 * picture or text screen. Each result screen starts as this one finishes.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.adapter.FileListAdapter
import com.allalor.convenient.quick.scanner.bean.ExcelToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.PdfMergeRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfPreviewRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfProcessRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.bean.PptToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.WordToImgRequestSI
import com.allalor.convenient.quick.scanner.vm.FileChooseViewModel
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.allalor.convenient.quick.scanner.vm.ResultScanFileViewModel
import com.allalor.convenient.quick.scanner.vm.recordFile
import com.solrato.base.jpbase.BaseActivity
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua814.uab7b.ua960.ua997.ToastUtil

/**
 * Chooses files of the type "mimeType" (FileTypeIndex) from the device's storage for the tool
 * "index": one tap chooses one, or with "isMultiple" taps mark several and OK chooses them. The
 * (first) chosen file goes to the server with what the tool asks for (pages, password, watermark):
 * e.g. a PDF's pages become recorded images (FileIndex.pdftopng), the pages asked for a recorded PDF
 * (FileIndex.pdfsplit), and without an index (the text screen's "go on") its text is shown in
 * TxtPrveActivity. A previewed PDF or workbook is shown without being recorded.
 */
class FileChooseActivity : BaseActivity() {
    private val mViewModel: FileChooseViewModel by viewModel()
    private val mAdapter by lazy { FileListAdapter(false) }
    /**
     * Read once from the intent. It decides whether a tap chooses at once or only toggles a mark.
     */
    private val isMultiple by lazy { intent.getBooleanExtra("isMultiple", false) }
    private val mainViewModel: MainViewModelSI by viewModel()
    private val scanViewModel: ResultScanFileViewModel by viewModel()
    /**
     * Without an index, the chosen file falls to choose's last branch, PDF to text.
     */
    private val index by lazy { intent.getIntExtra("index", FileIndex.pdftotxt) }
    /**
     * The password typed for encrypt or decrypt. It is kept so the result screen can open the
     * produced PDF with it; it stays empty for every other tool.
     */
    private var pwd = ""

    override fun setLayoutId(): Int = R.layout.activity_file_choose

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(R.string.file_choose_title)
        findViewById<RecyclerView>(R.id.rv_file).apply {
            layoutManager = LinearLayoutManager(this@FileChooseActivity)
            adapter = mAdapter
        }
        // In single mode the tapped file is chosen at once. In multiple mode the tap flips its
        // selected flag and redraws only that row.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            if (!isMultiple) return@setOnItemChildClickListener choose(listOf(bean))
            bean.selected = !bean.selected
            mAdapter.notifyItemChanged(position)
        }
        findViewById<TextView>(R.id.tv_sure).apply {
            isVisible = isMultiple
            // OK does nothing while no file is marked. Otherwise the marked files go to choose in
            // list order, so the first marked row in the list is the file that single-file tools
            // read.
            setOnClickListener { mAdapter.data.filter { it.selected }.takeIf { it.isNotEmpty() }?.let(::choose) }
        }
        mViewModel.files.observe(this) {
            mAdapter.setList(it)
            // The empty message shows whenever the scan finds no file of the type.
            findViewById<View>(R.id.tv_empty).isVisible = it.isEmpty()
        }
        // Image path lists from MainViewModelSI. The PDF preview's pages are shown without being
        // recorded; any other tool's pages become one pngs record.
        mainViewModel.data_paths.observe(this) { paths -> paths?.let { if (index == FileIndex.pdfpreview) preview(it) else show(FileTypeIndex.pngs, it) } }
        mainViewModel.data_path.observe(this) { path -> path?.let(::showPath) }
        // On error code 1000, the cached PDF named for the tool (encryption for encrypt,
        // decryption otherwise) is recorded and shown as a PDF. Any other code is ignored here.
        mainViewModel.data_error.observe(this) {
            if (it == 1000) show(FileTypeIndex.pdf, listOf(File(cacheDir, if (index == FileIndex.pdfencrypt) FileContans.pdfencryption else FileContans.pdfdecryption).path))
        }
        scanViewModel.data_file.observe(this) { path -> path?.let(::showPath) }
        // The five image results of ResultScanFileViewModel are handled the same way: recorded as
        // one pngs record and shown.
        listOf(scanViewModel.data_imgs, scanViewModel.data_imgs_pdf, scanViewModel.data_imgs_pdf_mark, scanViewModel.data_imgs_word, scanViewModel.data_imgs_word_mark)
            .forEach { data -> data.observe(this) { paths -> paths?.let { show(FileTypeIndex.pngs, it) } } }
        // The Excel preview writes each sheet's name over its text, with sheets separated by a
        // blank line. It shows the result as text and never records it.
        scanViewModel.data_excel_preview.observe(this) { sheets ->
            sheets ?: return@observe
            startActivity(Intent(this, TxtResultActivity::class.java).putExtra("data", sheets.joinToString("\n\n") { "${it.sheet}\n${it.text}" }))
            finish()
        }
    }

    override fun initData() {
        // Scans from the root of external storage; when no mimeType is given, PDFs are listed.
        mViewModel.scan(Environment.getExternalStorageDirectory(), intent.getIntExtra("mimeType", FileTypeIndex.pdf))
    }

    private fun choose(beans: List<FileBean>) {
        // Only the first chosen file is encoded here, and merge encodes every chosen file itself.
        // The whole file is read into memory, and NO_WRAP keeps the Base64 text on one line.
        val file = Base64.encodeToString(File(beans[0].path).readBytes(), Base64.NO_WRAP)
        when (index) {
            FileIndex.pdftopng -> mainViewModel.pdftoimg(PdfToImgRequestSI(file))
            // The hint shows the form first-last. Text is split on '-' and anything not a number
            // is dropped. "3-5" asks for pages 3 to 5, and "4" asks for page 4 alone because first
            // and last are equal. "3-5-7" gives 3 to 7, and text with no number sends nothing.
            FileIndex.pdfsplit -> ask(R.string.split_pages, "1-2") { text ->
                val pages = text.split("-").mapNotNull { it.trim().toIntOrNull() }
                if (pages.isNotEmpty()) mainViewModel.pdfsplit(PdfsplitRequestSI(file, pages.first(), pages.last()))
            }
            // The password is required. It is stored in pwd before the request so the produced PDF
            // can be opened with it. The flag is true for encrypt.
            FileIndex.pdfencrypt, FileIndex.pdfdecrypt -> ask(R.string.tool_password, needed = true) {
                pwd = it
                mainViewModel.pdfprocess(PdfProcessRequestSI(file, it), index == FileIndex.pdfencrypt)
            }
            // Merge sends every chosen file, each encoded separately, in list order.
            FileIndex.pdfmerge -> mainViewModel.pdfmerge(PdfMergeRequestSI(beans.map { Base64.encodeToString(File(it.path).readBytes(), Base64.NO_WRAP) }))
            FileIndex.pdfpreview -> mainViewModel.pdf_preview(PdfPreviewRequestSI(file))
            FileIndex.pdftolongpng -> mainViewModel.pdftolongimg(PdfToImgRequestSI(file))
            FileIndex.pdftoppt -> mainViewModel.pdftoppt(PdfToImgRequestSI(file))
            FileIndex.pdftoword -> mainViewModel.pdftoword(PdfToImgRequestSI(file))
            FileIndex.pdftoexcel -> mainViewModel.pdftoexcel(PdfToImgRequestSI(file))
            FileIndex.pdfwatermark -> ask(R.string.tool_watermark, needed = true) { scanViewModel.pdfaddwatermark(PdfToImgRequestSI(file, watermark = it)) }
            // The watermark is optional here. The flag passed along is true only when one was
            // typed, and an empty one is still sent in the request.
            FileIndex.pdftopngmark -> ask(R.string.tool_watermark_optional) { scanViewModel.pdftoimg(PdfToImgRequestSI(file, watermark = it), it.isNotEmpty()) }
            // Same as the PDF case above, for a Word file's pages.
            FileIndex.wordtopng -> ask(R.string.tool_watermark_optional) { scanViewModel.wordtoimg(WordToImgRequestSI(file, it), it.isNotEmpty()) }
            FileIndex.wordwatermark -> ask(R.string.tool_watermark, needed = true) { scanViewModel.wordaddwatermark(WordToImgRequestSI(file, it)) }
            FileIndex.ppttopng -> mainViewModel.ppttoimg(PptToImgRequestSI(file))
            FileIndex.ppttopdf -> mainViewModel.ppttopdf(PptToImgRequestSI(file))
            FileIndex.exceltopng -> scanViewModel.exceltoimg(ExcelToImgRequestSI(file))
            FileIndex.excelpreview -> scanViewModel.excelpreview(ExcelToImgRequestSI(file))
            else -> mainViewModel.pdftotxt(PdfToImgRequestSI(file))
        }
    }

    /** Asks for a text (the pages to keep, "first-last" or one page; a password; a watermark); a needed one may not be empty. */
    private fun ask(title: Int, hint: String = "", needed: Boolean = false, onText: (String) -> Unit) {
        // The hint is the only guide to the expected form; the field starts empty.
        val input = EditText(this).apply { this.hint = hint }
        AlertDialog.Builder(this).setTitle(title).setView(input).setPositiveButton(android.R.string.ok) { _, _ ->
            val text = input.text.toString().trim()
            // The text is trimmed first, so spaces alone count as empty. An empty optional text
            // still reaches onText. Closing the dialog without OK calls nothing.
            if (needed && text.isEmpty()) ToastUtil.show(getString(R.string.tool_input_empty)) else onText(text)
        }.show()
    }

    /** A text is shown in TxtPrveActivity; any other file is recorded and shown. */
    private fun showPath(path: String) {
        // The type comes from the extension. An unknown extension gives -1, which is passed on
        // unchanged.
        val type = getFileType(File(path).extension)
        // A text result goes to TxtPrveActivity with this screen's extras copied (index and
        // mimeType among them) plus the data path, and this screen finishes.
        if (type != FileTypeIndex.txt) show(type, listOf(path))
        else startActivity(Intent(this, TxtPrveActivity::class.java).putExtras(intent).putExtra("data", path)).also { finish() }
    }

    /**
     * Every recorded result carries the tool index, and for encrypt or decrypt it also carries the
     * typed password.
     */
    private fun show(type: Int, cached: List<String>) = recordAndShow(type, cached, index, pwd)

    /** The previewed pages, not recorded. */
    private fun preview(pages: List<String>) {
        // The pages are joined with ',' into one path of a pngs FileBean, the form PicPrveActivity
        // splits back apart. The bean is named after the preview tool.
        startActivity(Intent(this, PicPrveActivity::class.java).putExtra("data", FileBean(path = pages.joinToString(","), type = FileTypeIndex.pngs, fileName = getString(R.string.tool_pdf_preview))))
        finish()
    }
}

/**
 * Records the cached results as one file of type for the tool index and shows it: pictures in
 * PicPrveActivity, a document in DocumentPrevActivity (opened with pwd).
 */
fun BaseActivity.recordAndShow(type: Int, cached: List<String>, index: Int, pwd: String = "") = lifecycleScope.launch {
    // recordFile suspends inside lifecycleScope, so the next screen opens only after the record
    // exists and receives the returned bean.
    val bean = recordFile(cached, type, index)
    // A single image and an image list both open the picture screen. Every other type, including
    // -1, opens the document screen.
    val screen = if (type == FileTypeIndex.img || type == FileTypeIndex.pngs) PicPrveActivity::class.java else DocumentPrevActivity::class.java
    // pwd is always sent. The document screen reads it and uses an empty string when it is absent
    // anyway.
    startActivity(Intent(this@recordAndShow, screen).putExtra("data", bean).putExtra("pwd", pwd))
    // The calling screen finishes, so back from the result does not return to it.
    finish()
}
