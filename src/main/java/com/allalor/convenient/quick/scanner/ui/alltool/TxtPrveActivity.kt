/*
 * Shows the text of a file whose path arrives in the "data" intent extra and lets the user save a
 * copy of it. initView reads the file into the result view, and downloadFile copies it, records
 * the copy in the database and then offers sharing. The first element of getSavePaths() is the
 * shared state: downloadFile sets it after copying, its check blocks a second save, and the share
 * bar reads it later.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.os.Bundle
import android.widget.TextView
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.FileBean
import com.allalor.convenient.quick.scanner.bean.MessageWrapSI
import com.allalor.convenient.quick.scanner.dao.AppDatabase
import com.allalor.convenient.quick.scanner.dialog.FileSaveDialog
import com.allalor.convenient.quick.scanner.ui.base.BaseFileActivitySI
import com.allalor.convenient.quick.scanner.ui.base.FileShareType
import com.calbevo.libshare.ui.notifyAlbumRefresh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import ua814.uab7b.ua960.ua997.ToastUtil
import java.io.File

class TxtPrveActivity:BaseFileActivitySI() {
    lateinit var data:String

    override fun setLayoutId(): Int {
        return R.layout.activity_txt_prve
    }

    override fun initData() {
        super.initData()
        loadInter2(this){

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super<BaseFileActivitySI>.initView(savedInstanceState)
       // The extra is required, so a missing "data" value throws here before any view is filled.
       data=intent.getStringExtra("data")!!
       val file= File(data)
        setTitleText("PDF转TxT")
        // The whole file is read at once into the view, and an unreadable path throws.
        findViewById<TextView>(R.id.tv_result).text=file.readText()
        setTitleBack {
            this.finish()
        }
        setBottomFileDownload {

        }
    }

    override fun downloadFile() {
        // Already saved once: only notify the user
        if (getSavePaths()[0]!=null){
            ToastUtil.show("文件已保存")
            return
        }
        showProgressDialog(R.string.file_loading)
        loadAdvertisement2(this) {
            copyFile(FileContans.pdftotxt){s,_->
                getSavePaths()[0]=s
                val fileName = File(s)
                val data = FileBean(
                    location = s,
                    type = getFileType(fileName.extension),
                    fileName = fileName.nameWithoutExtension,
                    fileSize = fileName.length(),
                    lastTime = fileName.lastModified(),
                    fileIndex = FileIndex.pdftotxt
                )
                AppDatabase.getInstance().File2Dao().insertFile(data)
                // Event posting, album refresh and the dialog run on the main thread.
                withContext(Dispatchers.Main){
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                    this@TxtPrveActivity.notifyAlbumRefresh(s)
                    dismissProgressDialog()
                    FileSaveDialog(
                        this@TxtPrveActivity,
                        getFileType(fileName.extension),
                        fileName.name,
                        FileChooseActivity::class.java
                    ){
                        // The path is passed as a lambda, so the share bar reads the saved path
                        // when it is called.
                        setBottomSingleFileShare(FileShareType.FILE,{getSavePaths()[0]},{})
                    }.show()
                }


            }
        }
    }
}
