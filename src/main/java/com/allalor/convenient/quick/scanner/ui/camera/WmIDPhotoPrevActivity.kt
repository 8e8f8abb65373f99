/*
 * Builds an ID-photo print sheet from a card size and a background colour passed in the intent,
 * and saves that sheet as an image. A single cached PNG is shown in four image views, each shaped
 * to the card's width:height ratio. On download, after the ad callback, the sheet layout is drawn
 * into a bitmap on the main thread. The file is then written on the IO dispatcher, and its path
 * goes into savePaths slot 0 and the database. The code then returns to the main thread to post a
 * list update, refresh the album and open the save dialog.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.CardSizeBean
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.MessageWrapSI
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.dialog.FileSaveDialog
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex
import com.allalor.convenient.quick.scanner.ui.alltool.FileContans
import com.allalor.convenient.quick.scanner.ui.alltool.getFileType
import com.allalor.convenient.quick.scanner.ui.base.BaseFileActivitySI
import com.calbevo.libshare.ui.notifyAlbumRefresh
import com.allalor.convenient.quick.scanner.util.DateUtilSI
import com.allalor.convenient.quick.scanner.util.getOutputDirectory
import com.allalor.convenient.quick.scanner.view.ProportionImageView
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ua814.uab7b.ua960.ua997.ToastUtil

class WmIDPhotoPrevActivity : BaseFileActivitySI() {

    /**
     * Set from the intent in initView; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var size: CardSizeBean
    lateinit var color: String
    override fun setLayoutId(): Int=R.layout.activity_preview_idphoto
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleText("证件照")
        // If the "size" extra is missing, this cast throws and the activity fails to start.
        size=intent.getSerializableExtra("size")as CardSizeBean
        // The "color" extra is required: the !! throws if it is absent.
        color=intent.getStringExtra("color")!!
        findViewById<TextView>(R.id.tv_size1).setText(size.lable)
        findViewById<TextView>(R.id.tv_size2).setText("尺寸："+size.wid+"x"+size.hei+"mm")
        findViewById<TextView>(R.id.tv_color).setText("底色："+color)

        var cachePath = File(cacheDir,FileContans.pngzjz).absolutePath
        var img1: ProportionImageView = findViewById(R.id.iv1)
        // The ratio string is built from the raw size values, so a 25x35 mm card gives "25:35".
        img1.setProportion("${size.wid}:${size.hei}")
        var img2: ProportionImageView = findViewById(R.id.iv2)
        img2.setProportion("${size.wid}:${size.hei}")
        var img3: ProportionImageView = findViewById(R.id.iv3)
        img3.setProportion("${size.wid}:${size.hei}")
        var img4: ProportionImageView = findViewById(R.id.iv4)
        img4.setProportion("${size.wid}:${size.hei}")
        // The same cached photo is shown four times on the print sheet
        Glide.with(this)
            .load(cachePath).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(img1)
        Glide.with(this)
            .load(cachePath).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(img2)
        Glide.with(this)
            .load(cachePath).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(img3)
        Glide.with(this)
            .load(cachePath).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(img4)
        setTitleBack(){
            MobclickAgent.onEvent(this,"Scan-ID-fh")
            finish()}
        // This callback only logs an analytics event; the file itself is written by downloadFile.
        setBottomFileDownload(){
            MobclickAgent.onEvent(this,"Scan-ID-bc")
        }
    }


    override fun initData() {
        super.initData()
    }
    override fun downloadFile() {
        // A non-null slot 0 means this sheet has already been saved in this activity, so only a
        // toast is shown and no second file is written.
        if (savePaths[0]!=null){
            ToastUtil.show("图片已保存")
        }else{
            showProgressDialog(R.string.pic_saving)
            loadAdvertisement2(this){
                // The sheet is drawn on the main thread; only the file work goes to IO.
                var layout=findViewById<LinearLayout>(R.id.ll_canvas)
                var bitmap=getBitmapByView(layout)
                lifecycleScope.launch(Dispatchers.IO) {
                    saveBitmap(bitmap)
                }
            }
        }

    }
    /**
     * The bitmap matches the view's current size. A zero width or height makes createBitmap throw,
     * so this must run after layout.
     */
    fun getBitmapByView(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        v.draw(c)
        return bitmap
    }
    suspend fun saveBitmap(bitmap: Bitmap) {
        try {
            val sdf = DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss")
            // The name comes from the current time to the second, for example img followed by the
            // year_month_day_hour_minute_second stamp.
            val newPath=getOutputDirectory()+"/"+"img${sdf}.png"
            val file = File(newPath)
            // A false result from compress is turned into an IOException, so the catch below shows
            // the failure toast; use closes the stream in both cases.
            if (!FileOutputStream(file).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }) throw IOException("not written: $newPath")
            // Slot 0 is set before the database insert, so later downloadFile calls see the sheet
            // as already saved.
            savePaths.put(0,newPath)
            savePathToSql(newPath)
            // EventBus posting, the dialog and the progress dismissal all run on the main thread.
            withContext(Dispatchers.Main){
                EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                this@WmIDPhotoPrevActivity.notifyAlbumRefresh(newPath)
                dismissProgressDialog()
                FileSaveDialog(this@WmIDPhotoPrevActivity, getFileType(file.extension),
                    file.name,
                    CameraNew2Activity::class.java){
                    // The share lambda reads savePaths[0] when it is invoked, so it returns the
                    // path stored just above.
                    setBottomSingleFileShare(null,{savePaths[0]},{MobclickAgent.onEvent(this@WmIDPhotoPrevActivity,"Scan-ID-f")})
                }.show()
            }
        } catch (e: IOException) {
            // Only IOException is caught; any other exception skips this dismissal and the failure
            // toast.
            dismissProgressDialog()
            ToastUtil.show("保存失败")
            e.printStackTrace()
        }
    }

    private suspend fun savePathToSql(savePath: String) {
            val file=File(savePath)
            // The size and modification time are read from the file just written. The path is
            // passed both as the path and as the fourth argument, and the record is tagged with
            // CameraIndex.cardID.
            val fileBean= FileBean(0,savePath,
                getFileType(file.extension),savePath,file.nameWithoutExtension,file.length(),file.lastModified(),false,false, CameraIndex.cardID)
            AppDatabase.getInstance().File2Dao().insertFile(fileBean)

    }

}
