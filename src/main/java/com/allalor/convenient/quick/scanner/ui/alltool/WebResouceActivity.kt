/*
 * Hosts a web page for a result. initView reads the "data" string and "index" extras and picks a
 * title. initData then adds a WebFragmentSI, built from that data and title, into fl_root.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.annotation.SuppressLint
import android.os.Bundle
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.ui.base.BaseFileActivitySI
import com.allalor.convenient.quick.scanner.ui.web.WebFragmentSI

class WebResouceActivity : BaseFileActivitySI() {
    var index: Int = -1
    /**
     * Passed to the fragment unchanged. initView replaces it with the required "data" extra, and a
     * missing extra makes the !! throw.
     */
    var data: String = ""
    private var title: String = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_web_resouce
    }

    @SuppressLint("CommitTransaction")
    override fun initData() {
        super.initData()
        loadInter2(this@WebResouceActivity) {}
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_root, WebFragmentSI.newInstance(data, title)).commit()

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        data = intent.getStringExtra("data")!!
        index = intent.getIntExtra("index", -1)

        setForcefulRetreat(true)
        // Indexes other than qrCode and cspz leave the title empty.
        when (index) {
            CameraIndex.qrCode -> {
                title = "扫码结果"
            }
            CameraIndex.cspz -> {
                title = "生僻字"
            }
            else -> {}
        }
    }

}
