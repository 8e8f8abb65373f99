/*
 * Reads the FileBean passed as data and loads its content inside lifecycleScope, doing the file
 * work on the IO dispatcher. A PDF is rendered page by page with PdfBox into bitmaps for the
 * PreviewPageAdapter list. A text file is read whole. An Office Open XML file has its text pulled
 * out of the zip entries. Text of either kind replaces the list in a scrolling text view. Any
 * exception on either path shows a toast and finishes the screen, so an unreadable file never
 * leaves a blank page open.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.adapter.PreviewPageAdapter
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.solrato.base.jpbase.BaseActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua814.uab7b.ua960.ua997.ToastUtil

/**
 * Shows the document "data" (FileBean): a PDF's pages rendered to the screen's width, opened with
 * "pwd" when it is encrypted; a TXT's text; the text of a Word, Excel or PPT file. A file that
 * can't be read closes the screen with a toast.
 */
class DocumentPrevActivity : BaseActivity() {
    private lateinit var bean: FileBean
    private val mAdapter = PreviewPageAdapter()

    override fun setLayoutId(): Int = R.layout.activity_document_prev

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws when data is missing or is not a FileBean.
        bean = intent.getSerializableExtra("data") as FileBean
        title = bean.name
        findViewById<RecyclerView>(R.id.rv_page).apply {
            layoutManager = LinearLayoutManager(this@DocumentPrevActivity)
            adapter = mAdapter
        }
    }

    override fun initData() {
        val file = File(bean.path)
        // Read on the main thread and passed into the IO block; every page is scaled to this
        // width.
        val width = resources.displayMetrics.widthPixels
        lifecycleScope.launch {
            try {
                if (bean.type == FileTypeIndex.pdf) {
                    // A missing pwd becomes the empty string, which is then the password used to
                    // open the PDF.
                    mAdapter.setList(withContext(Dispatchers.IO) { renderPdf(file, intent.getStringExtra("pwd") ?: "", width) })
                } else {
                    val text = withContext(Dispatchers.IO) { if (bean.type == FileTypeIndex.txt) file.readText() else officeText(file) }
                    // Text mode hides the page list and shows the scroll view; the adapter is left
                    // empty.
                    findViewById<View>(R.id.rv_page).isVisible = false
                    findViewById<View>(R.id.sv_text).isVisible = true
                    findViewById<TextView>(R.id.tv_content).text = text
                }
            } catch (e: Exception) {
                // For a PDF every failure is reported with the wrong-password message; for any
                // other type with the no-preview message.
                ToastUtil.show(getString(if (bean.type == FileTypeIndex.pdf) R.string.doc_wrong_pwd else R.string.doc_no_preview))
                finish()
            }
        }
    }

    private fun renderPdf(file: File, pwd: String, width: Int): List<Bitmap> {
        // PdfBox's resource loader must be initialised before a document is loaded; it is set up
        // again on each render.
        PDFBoxResourceLoader.init(applicationContext)
        // use closes the document once all pages are rendered. The scale is screen width over the
        // page's media box width in points. A 595-point A4 page on a 1080 px screen renders at
        // about 1.815, which gives a bitmap about 1080 px wide.
        return PDDocument.load(file, pwd).use { doc ->
            val renderer = PDFRenderer(doc)
            (0 until doc.numberOfPages).map { renderer.renderImage(it, width / doc.getPage(it).mediaBox.width) }
        }
    }

    /** The text of a docx, xlsx or pptx, a paragraph or cell a line; older binary files throw. */
    private fun officeText(file: File): String = ZipFile(file).use { zip ->
        zip.entries().toList().filter { OFFICE_TEXT_PART.matches(it.name) }
            .sortedBy { it.name.filter(Char::isDigit).toIntOrNull() ?: 0 }
            .joinToString("\n") { entry ->
                zip.getInputStream(entry).reader().readText().replace(PARAGRAPH_END, "\n").replace(TAG, "")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")
            }.trim()
    }

    private companion object {
        /**
         * These are the text-bearing parts of each format: the Word body, Excel's shared string
         * table and each PowerPoint slide. officeText orders parts by the digits in their names,
         * so slide10 follows slide9. The Word and Excel parts have no digits and sort as 0.
         */
        val OFFICE_TEXT_PART = Regex("word/document\\.xml|xl/sharedStrings\\.xml|ppt/slides/slide\\d+\\.xml")
        /**
         * Closing tags of a Word paragraph, a DrawingML paragraph as used on slides, and an Excel
         * shared string item. Each becomes a line break before every other tag is stripped.
         */
        val PARAGRAPH_END = Regex("</w:p>|</a:p>|</si>")
        /**
         * Any markup tag. Once the tags are removed, the XML entities are turned back into
         * characters. &amp; is handled last, so text stored as &amp;lt; ends as "&lt;" and is not
         * decoded a second time into "<".
         */
        val TAG = Regex("<[^>]+>")
    }
}
