/*
 * Lists the device's pictures in a four-column grid and lets the user toggle picks through
 * PhotoAlbumAdapter. On confirmation it sends the picks to CameraViewModel or
 * ResultScanFileViewModel, depending on the tool index. initData loads the picture list on the IO
 * dispatcher and hands it to the adapter on the main thread. Results come back through the
 * LiveData observers registered in initView: the scan view model's outputs are recorded and shown,
 * while a CameraViewModel file opens a preview screen and closes this one. The confirm button's
 * label always shows the pick count against selectNum.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.adapter.PhotoAlbumAdapter
import com.allalor.convenient.quick.scanner.bean.MultiimgtopdfRequestSI
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.DocumentPrevActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import com.allalor.convenient.quick.scanner.ui.alltool.FileIndex
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.PicPrveActivity
import com.allalor.convenient.quick.scanner.ui.alltool.getFileType
import com.allalor.convenient.quick.scanner.ui.alltool.recordAndShow
import com.allalor.convenient.quick.scanner.vm.CameraViewModel
import com.allalor.convenient.quick.scanner.vm.ResultScanFileViewModel
import com.solrato.base.jpbase.BaseActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Picks up to "selectNum" of the device's pictures, newest first, for the tool "index"; "Done"
 * compresses the picture (CameraIndex.tpys), makes a Word or Excel file or PDF or Word pages of the
 * pictures or combines them into one long picture (the office tools), else makes a PDF of the
 * pictures in pick order; it records the result and shows it.
 */
class PhotoAlbumActivity : BaseActivity() {
    /**
     * Defaults to 1 when the caller sets no limit; it is passed to the adapter and shown in the
     * confirm label.
     */
    private val selectNum by lazy { intent.getIntExtra("selectNum", 1) }
    private val mAdapter by lazy { PhotoAlbumAdapter(selectNum) }
    private val mViewModel: CameraViewModel by viewModel()
    private val scanViewModel: ResultScanFileViewModel by viewModel()
    /**
     * Defaults to -1 when the extra is absent; it chooses the branch below and is passed on as the
     * file index to recordAndShow and the view models.
     */
    private val index by lazy { intent.getIntExtra("index", -1) }

    override fun setLayoutId(): Int = R.layout.activity_photo_album

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(R.string.album_title)
        findViewById<RecyclerView>(R.id.rv_photo).apply {
            layoutManager = GridLayoutManager(this@PhotoAlbumActivity, 4)
            adapter = mAdapter
        }
        // Each tap flips that picture's selection, then refreshes the label so the count stays
        // current.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.toggle(position)
            showCount()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // With nothing picked there is nothing to send, so the tap is ignored.
            if (mAdapter.selected.isEmpty()) return@setOnClickListener
            when (index) {
                // Compression takes only the first pick, whatever selectNum allows.
                CameraIndex.tpys -> mViewModel.compress(mAdapter.selected[0], index)
                // images() Base64-encodes every picked file, in pick order, into one request for
                // these tools.
                FileIndex.pngstoword -> scanViewModel.multiimgtoword(images())
                FileIndex.pngstoexcel -> scanViewModel.multiimgtoexcel(images())
                FileIndex.pngstopdfpng -> scanViewModel.multiimgtopdfimg(images())
                FileIndex.pngstowordpng -> scanViewModel.multiimgtowordimg(images())
                // Combining passes the file paths themselves rather than Base64 content.
                FileIndex.pngscombine -> scanViewModel.combineImages(mAdapter.selected)
                else -> mViewModel.multiimgtopdf(images(), FileTypeIndex.pdf, index)
            }
        }
        // A single output file's type comes from its extension; for example, a path ending in
        // .docx passes "docx" to getFileType.
        scanViewModel.data_file.observe(this) { path -> path?.let { recordAndShow(getFileType(File(it).extension), listOf(it), index) } }
        // Multiple page images are recorded together under FileTypeIndex.pngs.
        scanViewModel.data_imgs.observe(this) { paths -> paths?.let { recordAndShow(FileTypeIndex.pngs, it, index) } }
        scanViewModel.data_combineImages.observe(this) {
            // 1000 signals success, and the stitched picture is then expected at the fixed cache
            // file FileContans.txttolongpng.
            if (it == 1000) recordAndShow(FileTypeIndex.img, listOf(File(cacheDir, FileContans.txttolongpng).path), index)
        }
        mViewModel.data_file.observe(this) { bean ->
            bean ?: return@observe
            // Pictures open in PicPrveActivity and other files in DocumentPrevActivity, with the
            // FileBean as the "data" extra; the album then finishes, so back skips past it.
            startActivity(Intent(this, if (bean.type == FileTypeIndex.img) PicPrveActivity::class.java else DocumentPrevActivity::class.java).putExtra("data", bean))
            finish()
        }
        // Sets the label to 0 of selectNum before any tap.
        showCount()
    }

    override fun initData() {
        // The query runs off the main thread, setList runs back on the main thread once it
        // returns, and lifecycleScope cancels the work if the activity is destroyed.
        lifecycleScope.launch { mAdapter.setList(withContext(Dispatchers.IO) { queryImages() }) }
    }

    /**
     * Each pick is encoded with NO_WRAP, so every Base64 string is a single line.
     */
    private fun images() = MultiimgtopdfRequestSI(mAdapter.selected.map { Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP) })

    private fun showCount() {
        findViewById<TextView>(R.id.tv_sure).text = getString(R.string.album_sure, mAdapter.selected.size, selectNum)
    }

    /** The media store's pictures whose files are still there. */
    private fun queryImages(): List<String> {
        // The DATA column holds the file path and is the only column requested, which is why the
        // loop reads index 0.
        val column = MediaStore.Images.Media.DATA
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(column), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            val paths = mutableListOf<String>()
            // Rows with a null path, or whose file is no longer on disk, are skipped.
            while (cursor.moveToNext()) cursor.getString(0)?.takeIf { File(it).exists() }?.let(paths::add)
            return paths
        }
        // Reached only when the query returns a null cursor.
        return emptyList()
    }
}
