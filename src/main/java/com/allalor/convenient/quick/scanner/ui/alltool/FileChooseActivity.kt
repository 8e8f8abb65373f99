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
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.PdfToImgRequestSI
import com.allalor.convenient.quick.scanner.bean.PdfsplitRequestSI
import com.allalor.convenient.quick.scanner.vm.FileChooseViewModel
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.allalor.convenient.quick.scanner.vm.recordFile
import com.solrato.base.jpbase.BaseActivity
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Chooses files of the type "mimeType" (FileTypeIndex) from the device's storage for the tool
 * "index": one tap chooses one, or with "isMultiple" taps mark several and OK chooses them. The
 * (first) chosen PDF goes to the server: its pages become recorded images (FileIndex.pdftopng), the
 * pages asked for a recorded PDF (FileIndex.pdfsplit), and without an index (the text screen's "go
 * on") its text is shown in TxtPrveActivity.
 */
class FileChooseActivity : BaseActivity() {
    private val mViewModel: FileChooseViewModel by viewModel()
    private val mAdapter by lazy { FileListAdapter(false) }
    private val isMultiple by lazy { intent.getBooleanExtra("isMultiple", false) }
    private val mainViewModel: MainViewModelSI by viewModel()
    private val index by lazy { intent.getIntExtra("index", FileIndex.pdftotxt) }

    override fun setLayoutId(): Int = R.layout.activity_file_choose

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(R.string.file_choose_title)
        findViewById<RecyclerView>(R.id.rv_file).apply {
            layoutManager = LinearLayoutManager(this@FileChooseActivity)
            adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            if (!isMultiple) return@setOnItemChildClickListener choose(listOf(bean))
            bean.selected = !bean.selected
            mAdapter.notifyItemChanged(position)
        }
        findViewById<TextView>(R.id.tv_sure).apply {
            isVisible = isMultiple
            setOnClickListener { mAdapter.data.filter { it.selected }.takeIf { it.isNotEmpty() }?.let(::choose) }
        }
        mViewModel.files.observe(this) {
            mAdapter.setList(it)
            findViewById<View>(R.id.tv_empty).isVisible = it.isEmpty()
        }
        mainViewModel.data_paths.observe(this) { paths -> paths?.let { show(FileTypeIndex.pngs, it) } }
        mainViewModel.data_path.observe(this) { path ->
            if (path == null) return@observe
            if (index == FileIndex.pdfsplit) show(FileTypeIndex.pdf, listOf(path))
            else startActivity(Intent(this, TxtPrveActivity::class.java).putExtra("data", path)).also { finish() }
        }
    }

    override fun initData() {
        mViewModel.scan(Environment.getExternalStorageDirectory(), intent.getIntExtra("mimeType", FileTypeIndex.pdf))
    }

    private fun choose(beans: List<FileBean>) {
        val pdf = Base64.encodeToString(File(beans[0].path).readBytes(), Base64.NO_WRAP)
        when (index) {
            FileIndex.pdftopng -> mainViewModel.pdftoimg(PdfToImgRequestSI(pdf))
            FileIndex.pdfsplit -> askPages { start, end -> mainViewModel.pdfsplit(PdfsplitRequestSI(pdf, start, end)) }
            else -> mainViewModel.pdftotxt(PdfToImgRequestSI(pdf))
        }
    }

    /** Asks for the pages to keep, "first-last" or one page. */
    private fun askPages(onPages: (Int, Int) -> Unit) {
        val input = EditText(this).apply { hint = "1-2" }
        AlertDialog.Builder(this).setTitle(R.string.split_pages).setView(input).setPositiveButton(android.R.string.ok) { _, _ ->
            val pages = input.text.split("-").mapNotNull { it.trim().toIntOrNull() }
            if (pages.isNotEmpty()) onPages(pages.first(), pages.last())
        }.show()
    }

    /** Records the results and shows them: a PDF in DocumentPrevActivity, pictures in PicPrveActivity. */
    private fun show(type: Int, cached: List<String>) = lifecycleScope.launch {
        val bean = recordFile(cached, type, index)
        startActivity(Intent(this@FileChooseActivity, if (type == FileTypeIndex.pdf) DocumentPrevActivity::class.java else PicPrveActivity::class.java).putExtra("data", bean))
        finish()
    }
}
