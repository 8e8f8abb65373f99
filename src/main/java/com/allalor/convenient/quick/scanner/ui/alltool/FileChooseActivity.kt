package com.allalor.convenient.quick.scanner.ui.alltool

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.adapter.FileListAdapter
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.vm.FileChooseViewModel
import com.solrato.base.jpbase.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Chooses files of the type "mimeType" (FileTypeIndex) from the device's storage for the tool
 * "index": one tap chooses one, or with "isMultiple" taps mark several and OK chooses them. The
 * choice goes back as the result's "paths", with the "index".
 */
class FileChooseActivity : BaseActivity() {
    private val mViewModel: FileChooseViewModel by viewModel()
    private val mAdapter by lazy { FileListAdapter(false) }
    private val isMultiple by lazy { intent.getBooleanExtra("isMultiple", false) }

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
    }

    override fun initData() {
        mViewModel.scan(Environment.getExternalStorageDirectory(), intent.getIntExtra("mimeType", FileTypeIndex.pdf))
    }

    private fun choose(beans: List<FileBean>) {
        setResult(RESULT_OK, Intent().putExtra("index", intent.getIntExtra("index", -1))
            .putStringArrayListExtra("paths", ArrayList(beans.map { it.path })))
        finish()
    }
}
