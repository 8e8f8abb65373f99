/*
 * Home screen fragment that lists stored scan results, opens or renames them, and sends each tool
 * tile to the camera, album or file chooser screens. The list comes from MainViewModelSI:
 * querySpecificTypesWithSortByParams fills file2List, and its observer feeds mAdapter and toggles
 * the empty-state image. Code here that changes the file table posts the "updateFileList" message
 * on EventBus, and onEvent answers it by querying again, so the list reloads without direct calls.
 * The fragment registers for EventBus in initView and unregisters in onDestroy. It also parses a
 * remote update config into a version dialog and loads two banner containers.
 */
package com.allalor.convenient.quick.scanner.ui.home

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.dorritix.mybddui.ui.view.MaxHeightFrameLayout
import com.google.gson.Gson
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.adapter.FileListAdapter
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.MessageWrapSI
import com.allalor.convenient.quick.scanner.bean.UpdateInfoBeanSI
import com.allalor.convenient.quick.scanner.bean.YWallMsg
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.dialog.EncryptionDialog
import com.allalor.convenient.quick.scanner.dialog.FileItemCommDialog
import com.allalor.convenient.quick.scanner.dialog.NewVersionDialogSI
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.DocumentPrevActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileChooseActivity
import com.allalor.convenient.quick.scanner.ui.alltool.FileIndex
import com.allalor.convenient.quick.scanner.ui.alltool.FileTypeIndex
import com.allalor.convenient.quick.scanner.ui.alltool.PicPrveActivity
import com.allalor.convenient.quick.scanner.ui.alltool.maxSelectNum
import com.allalor.convenient.quick.scanner.ui.base.BaseVMFragmentSI
import com.calbevo.libshare.ui.notifyAlbumRefresh
import com.allalor.convenient.quick.scanner.ui.camera.CameraNew2Activity
import com.allalor.convenient.quick.scanner.ui.camera.PhotoAlbumActivity
import com.allalor.convenient.quick.scanner.ui.camera.ScreenUtil
import com.allalor.convenient.quick.scanner.util.AppSizeUtilsSI
import com.allalor.convenient.quick.scanner.util.ArithUtilSI
import com.allalor.convenient.quick.scanner.util.PdfComm
import com.allalor.convenient.quick.scanner.util.RxUtilsSI
import com.allalor.convenient.quick.scanner.util.StatusBarUtilSI
import com.allalor.convenient.quick.scanner.util.outputDirectory
import com.allalor.convenient.quick.scanner.view.ProportionImageView
import com.allalor.convenient.quick.scanner.vm.MainViewModelSI
import com.jakewharton.rxbinding.view.RxView
import com.umeng.analytics.MobclickAgent

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.getViewModel

import ua814.uab7b.ua960.ua997.ToastUtil
import ua814.uab7b.ua960.ua997.VersionUtil
import ua814.ua917.ua960.ua960.ua960.ua97b.SizeCache

class HomeFragmentSI : BaseVMFragmentSI<MainViewModelSI>() {

    /**
     * Holds the last update dialog built by the data observer; each emission that qualifies
     * replaces it with a new instance.
     */
    private var mVersionDialogSR: NewVersionDialogSI? = null

    /**
     * Starts at 1.0, but initView overwrites it with a raw value in [1, 3) passed through
     * ArithUtilSI.round with 1, then stores it with SizeCache.saveClearSize.
     */
    var clearSize: Double = 1.0

    /**
     * Overwritten in initView from a raw value in [40, 60) passed through ArithUtilSI.round with
     * 1, then saved with SizeCache.saveWxSize.
     */
    var wxSize: Double = 46.0

    /**
     * Set the same way as clearSize, from a raw value in [1, 3), and saved with
     * SizeCache.saveDeepSize.
     */
    var deepSize: Double = 1.0
    // 历史文件适配器
    private val mAdapter by lazy { FileListAdapter(true) }
    //密码弹窗
    private val dialog_encryption by lazy {
        // Built once on first use and reused for every encrypted file; the row click sets the
        // current bean before each show. Its callback gets the bean and the typed password and
        // opens DocumentPrevActivity with both as "data" and "pwd" extras, while the unencrypted
        // path passes only "data".
        EncryptionDialog(
            requireContext()
        ) { fileBean, pwd ->
            val intent = Intent(requireContext(), DocumentPrevActivity::class.java)
            intent.putExtra("data", fileBean)
            intent.putExtra("pwd", pwd)
            startActivity(intent)
        }
    }

    /**
     * Opens the rename dialog for one row. The new name is applied on the IO dispatcher: the
     * record is reloaded by uid instead of using the row's bean, renamed and saved, and then the
     * main thread refreshes the album entry and asks the list to reload. The lambda returns true
     * to FileItemCommDialog.
     */
    private fun showFileItemCommDialog(data: FileBean) {
        FileItemCommDialog(requireContext()) { newName ->
            lifecycleScope.launch(Dispatchers.IO) {
                //更新数据库
                val queryFileByUid = AppDatabase.getInstance().File2Dao().queryFileByUid(data.uid)
                queryFileByUid.name = newName
                // Multi-image records (pngs) hold a comma-separated list of paths, so only their
                // display name changes and no file is moved.
                if (queryFileByUid.type != FileTypeIndex.pngs) {
                    // The file is moved into outputDirectory under the new name, with the
                    // extension taken from getFileType for the record's type. A file already
                    // there under that name is not replaced.
                    val target = File(outputDirectory, newName + "." + com.allalor.convenient.quick.scanner.ui.alltool.getFileType(queryFileByUid.type))
                    if (!target.exists() && File(queryFileByUid.path).renameTo(target)) {
                        // The stored path is rewritten only when the file was moved, so later
                        // File(bean.path).exists() checks still find it.
                        queryFileByUid.path = target.path
                    }
                }
                // The record is saved even when the move did not happen, so the name in the list
                // changes while path still points at the old file.
                AppDatabase.getInstance().File2Dao().updateFile(queryFileByUid)
                withContext(Dispatchers.Main) {
                    // Uses the path after the update: the new location when the move succeeded,
                    // the old one otherwise.
                    requireContext().notifyAlbumRefresh(queryFileByUid.path)//更新相册
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                }
            }
            true
        }.apply { setData(data) }.show()
    }

    override fun startObserve() {
        getMViewModel().apply {
            // Each config emission is parsed from configValue into UpdateInfoBeanSI; a null parse
            // result or a missing versionId skips the dialog.
            this.data.observe(this@HomeFragmentSI) {
                val updateInfoBeanSR = Gson()
                    .fromJson(
                        it.configValue,
                        UpdateInfoBeanSI::class.java
                    )
                // status must be exactly 1, and the dialog appears only when
                // AppSizeUtilsSI.isUpdata returns true for the installed version name against
                // versionId.
                if (it.status == 1 && updateInfoBeanSR != null && updateInfoBeanSR.versionId != null) {
                    if (AppSizeUtilsSI.isUpdata(
                            VersionUtil.getVersionName(),
                            updateInfoBeanSR.versionId!!
                        )
                    ) {
                        mVersionDialogSR =
                            NewVersionDialogSI(this@HomeFragmentSI.requireActivity(),
                                updateInfoBeanSR.versionId,
                                updateInfoBeanSR.versionBody,
                                updateInfoBeanSR.downloadUrl,
                                updateInfoBeanSR.mustUpdate)
                        mVersionDialogSR!!.show()
                    }
                }
            }
            this.file2List.observe(this@HomeFragmentSI) {
                // The empty-state image shows only when the query returned no rows.
                requireView().findViewById<ImageView>(R.id.iv_nodata).isGone = it.isNotEmpty()
                mAdapter.setList(it)
                // setList is followed by a full notifyDataSetChanged, so every row is rebound on
                // each emission.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the re-query starts there whichever thread posted the
     * message. Messages other than "updateFileList" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrapSR: MessageWrapSI) {
        if (messageWrapSR.message == "updateFileList") {
            getMViewModel().querySpecificTypesWithSortByParams()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, both banners reload without the visibility check that
        // initView applies; the second container passes "4" as the extra argument.
        if (!hidden) {
            loadAdBanner(requireActivity(), requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container))
            loadAdBanner(requireActivity(), requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container2), "4")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The view model comes from Koin's getViewModel for this fragment.
     */
    override fun initVM(): MainViewModelSI = getViewModel()

    override fun initData() {
        // Starts the first list query; results arrive through the file2List observer set up in
        // startObserve.
        getMViewModel().querySpecificTypesWithSortByParams()
        requireView().findViewById<RecyclerView>(R.id.rv_document).apply {
            adapter = mAdapter
            // Adds 100 dp below the last item only, giving the list bottom space that scrolls with
            // the content.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildAdapterPosition(view) == mAdapter.itemCount - 1) {
                        outRect.bottom = ScreenUtil.dpToPx(requireContext(), 100f)
                    }
                }
            })
        }
        // Routes row clicks by kind of record and by the child clicked. A single-file record whose
        // file exists is opened or renamed. A multi-image record is checked path by path. A
        // single-file record whose file is gone is deleted from the database and the list reloads.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            // A pngs record, or a single-file record whose file is missing, goes to the else
            // branch below instead of being opened.
            if (bean.type != FileTypeIndex.pngs && File(bean.path).exists()) {
                when (view.id) {
                    R.id.root -> {
                        // When the root is clicked, types not named in either branch do nothing.
                        when (bean.type) {
                            FileTypeIndex.pdf, FileTypeIndex.excel, FileTypeIndex.ppt, FileTypeIndex.word, FileTypeIndex.txt -> {
                                // Encrypted documents go through the password dialog; clearPwd
                                // runs after show so a password typed for an earlier file is not
                                // left in the field.
                                if (PdfComm.isPdfEncrypted(bean.path)) {
                                    dialog_encryption.setFileBean(bean)
                                    dialog_encryption.show()
                                    dialog_encryption.clearPwd()
                                } else {
                                    // AnkoInternals builds the intent with the bean as the "data"
                                    // extra, the same key the password callback uses.
                                    AnkoInternals.internalStartActivity(requireActivity(), DocumentPrevActivity::class.java, arrayOf("data" to bean))
                                }
                            }

                            // An image (FileTypeIndex.img) opens PicPrveActivity and not the document
                            // preview.
                            FileTypeIndex.img -> {
                                AnkoInternals.internalStartActivity(requireActivity(), PicPrveActivity::class.java, arrayOf("data" to bean))
                            }
                        }
                    }

                    R.id.tv_file_comm -> {
                        showFileItemCommDialog(bean)
                    }
                }
            } else {
                if (bean.type == FileTypeIndex.pngs) {
                    // Example: path "a.png,b.png" where only b.png exists gives fileList [b.png],
                    // which is not empty, so the record stays and opens; the bean passed on still
                    // carries both paths.
                    val fileList = bean.path.split(",").filter { File(it).exists() }
                    // With no image left on disk the record is deleted by uid, since its path
                    // field is a joined list and not a single path.
                    if (fileList.isEmpty()) {
                        //删除无法查看的文件
                        lifecycleScope.launch(Dispatchers.IO) {
                            //删除数据库
                            AppDatabase.getInstance().File2Dao().deleteFileByUid(bean.uid)
                            withContext(Dispatchers.Main) {
                                ToastUtil.show("文件已不存在")
                                EventBus.getDefault()
                                    .post(MessageWrapSI.getInstance("updateFileList"))
                            }
                        }
                        // Returns from the listener lambda only, so none of the open or rename
                        // handling below runs.
                        return@setOnItemChildClickListener
                    } else {
                        when (view.id) {
                            R.id.root -> {
                                AnkoInternals.internalStartActivity(requireActivity(), PicPrveActivity::class.java, arrayOf("data" to bean))
                            }

                            R.id.tv_file_comm -> {
                                showFileItemCommDialog(bean)
                            }
                        }
                    }
                } else {
                    //删除无法查看的文件
                    lifecycleScope.launch(Dispatchers.IO) {
                        //删除数据库
                        AppDatabase.getInstance().File2Dao().deleteFileByPath(bean.path)
                        withContext(Dispatchers.Main) {
                            ToastUtil.show("文件已不存在")
                            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Layout whose views every requireView().findViewById call in this class looks up.
     */
    override fun setLayoutResId(): Int = R.layout.fragment_home_si

    override fun initView() {
        // Must run before any "updateFileList" post can reload this fragment's list.
        EventBus.getDefault().register(this)
        StatusBarUtilSI.setMargin(requireActivity(), requireView().findViewById<LinearLayout>(R.id.ll_home_top))

        MobclickAgent.onEvent(requireContext(), "home-display")

        // Math.random() is in [0, 1), so clearSize and deepSize start in [1, 3) and wxSize in [40,
        // 60) before rounding; for example a draw of 0.5 gives 2.0 and 50.0. New values are drawn
        // every time initView runs.
        clearSize = ArithUtilSI.round(Math.random() * 2 + 1, 1)
        deepSize = ArithUtilSI.round(Math.random() * 2 + 1, 1)
        wxSize = ArithUtilSI.round(Math.random() * 20 + 40, 1)

        SizeCache.getInstance().saveClearSize(clearSize)
        SizeCache.getInstance().saveDeepSize(deepSize)
        SizeCache.getInstance().saveWxSize(wxSize)

        // Every tile below follows the same pattern: the view is wrapped by RxUtilsSI.doubleClick,
        // an analytics event is logged, and then the matching screen opens. The CameraIndex or
        // FileIndex constant tells the next screen which tool was chosen.
        RxUtilsSI.doubleClick(requireView().findViewById<ImageView>(R.id.iv_scan), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-codescan")
                toCamera(CameraIndex.qrCode)
            }
        })
        // 扫描文件
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_smwj), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-scanfile")
                toCamera(CameraIndex.scanFile)
            }
        })
        // 证件照
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.ll_zjz), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-idphoto")
                toCamera(CameraIndex.cardID)
            }
        })
        // 文字提取
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.ll_wztq), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-OCR")
                toCamera(CameraIndex.wztq)
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_sjcc), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-digitize")
                toCamera(CameraIndex.sjcc)
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_cspz), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-obscure-word")
                toCamera(CameraIndex.cspz)
            }
        })
        // 计算评估
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_kspg), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-arithmetic-check")
                toCamera(CameraIndex.kspg)
            }
        })
        // 图片压缩
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tpys), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-image-resizing")
                // Compression goes to the album, not the camera, and toPhoto limits the pick to
                // one image.
                toPhoto(CameraIndex.tpys)
            }
        })
        // 证件识别
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zjsb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-IDscan")
                toCamera(CameraIndex.zjsb)
            }
        })
        // pdf转图片
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_tp), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-pdftoimage")
                // 0 goes out as the "mimeType" extra; isMultiple keeps its default of false.
                toFileChoose(FileIndex.pdftopng, 0)
            }
        })
        // pdf拆分
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.ll_pdf_cf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-SplitPDF")
                toFileChoose(FileIndex.pdfsplit, 0)
            }
        })
        // 图片转pdf
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tp_z_pdf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-imagetopdf")
                // Image-to-PDF opens the same album as toPhoto but allows up to maxSelectNum
                // images instead of one.
                startActivity(
                    Intent(requireContext(), PhotoAlbumActivity::class.java).putExtra(
                        "selectNum",
                        maxSelectNum
                    ).putExtra("index", FileIndex.pngtopdf)
                )
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_more), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-officeFeature")
                // These feature tiles open nothing here; they only post YWallMsg(1000) for another
                // EventBus subscriber to handle.
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.tools1), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-pdfFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        // wordFeature
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.tools2), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-wordFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        // pptFeature
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.tools3), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-pptFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        // excelFeature
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.tools4), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-excelFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        // 图片转word
        RxUtilsSI.doubleClick(requireView().findViewById<ProportionImageView>(R.id.piv_top), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-banner-imagetoword")
                // Same camera mode as the scan-file tile, but with scanFileIndex 0 instead of the
                // default 2.
                toCamera(CameraIndex.scanFile, 0)
            }
        })
        // Reacts only to downward scrolls, where scrollY grows. Once the tv_zjwd label's top edge
        // passes the top of the screen, the scroll view jumps back to the top and YWallMsg(1001)
        // is posted; scrolling up never triggers it.
        RxView.scrollChangeEvents(requireView().findViewById<NestedScrollView>(R.id.ns)).subscribe {
            if (it.scrollY() > it.oldScrollY()) {
                val location = IntArray(2)
                requireView().findViewById<TextView>(R.id.tv_zjwd).getLocationOnScreen(location)

                val x = location[0] // 控件的X坐标
                val y = location[1] // 控件的Y坐标
                // getLocationOnScreen gives the view's on-screen top, so a negative y means it has
                // scrolled past the upper edge.
                if (y < 0) {
                    requireView().findViewById<NestedScrollView>(R.id.ns).fullScroll(View.FOCUS_UP)
                    EventBus.getDefault().post(YWallMsg(1001))
                }
            }
        }
        // At startup, banners load only into containers that are currently visible.
        if (requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container).isVisible) {
            loadAdBanner(requireActivity(), requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container))
        }
        if (requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container2).isVisible) {
            loadAdBanner(requireActivity(), requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container2), "4")
        }
    }

    /**
     * scanFileIndex defaults to 2; only the banner tile passes 0.
     */
    private fun toCamera(index: Int, scanFileIndex: Int = 2) {
        startActivity(
            Intent(requireContext(), CameraNew2Activity::class.java).putExtra(
                "index",
                index
            ).putExtra("scanFileIndex", scanFileIndex)
        )
    }

    /**
     * Sends the index, the file type as "mimeType" and isMultiple to FileChooseActivity; no caller
     * here sets isMultiple.
     */
    private fun toFileChoose(
        index: Int,
        fileType: Int,
        isMultiple: Boolean = false,
    ) {
        startActivity(
            Intent(requireContext(), FileChooseActivity::class.java).putExtra(
                "index",
                index
            ).putExtra("mimeType", fileType).putExtra("isMultiple", isMultiple)
        )
    }

    /**
     * Opens the album limited to one selection ("selectNum" 1) for the given tool index.
     */
    private fun toPhoto(index: Int) {
        startActivity(
            Intent(requireContext(), PhotoAlbumActivity::class.java).putExtra(
                "selectNum",
                1
            ).putExtra("index", index)
        )
    }
}
