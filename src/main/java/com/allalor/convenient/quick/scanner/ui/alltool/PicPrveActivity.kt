/*
 * Decodes the pictures of the passed FileBean on the IO dispatcher and shows them in a vertical
 * list. The path is always split on ',', so a single path and a joined list are handled alike.
 * Paths whose file no longer exists are skipped.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.adapter.PreviewPageAdapter
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.util.BitmapUtilSI
import com.solrato.base.jpbase.BaseActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the pictures of the record "data" (FileBean): its one picture, or for FileTypeIndex.pngs
 * each of its ','-joined paths that is still there.
 */
class PicPrveActivity : BaseActivity() {
    private lateinit var bean: FileBean
    private val mAdapter = PreviewPageAdapter()

    override fun setLayoutId(): Int = R.layout.activity_pic_prve

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws when data is missing or is not a FileBean.
        bean = intent.getSerializableExtra("data") as FileBean
        title = bean.name
        findViewById<RecyclerView>(R.id.rv_page).apply {
            layoutManager = LinearLayoutManager(this@PicPrveActivity)
            adapter = mAdapter
        }
    }

    override fun initData() {
        val width = resources.displayMetrics.widthPixels
        lifecycleScope.launch {
            mAdapter.setList(withContext(Dispatchers.IO) {
                // Each remaining path is decoded through BitmapUtilSI.decodeSampled with the
                // screen width. A null result is dropped, so if every file is gone the page stays
                // empty.
                bean.path.split(",").filter { File(it).exists() }.mapNotNull { BitmapUtilSI.decodeSampled(it, width) }
            })
        }
    }
}
