/*
 * Shows a recognition result as text. initView reads the "data" and "index" extras and picks a
 * title from the index. initData then fills the result TextView using the analysis overload that
 * matches the payload's runtime type: a QR code response, a base64 PDF text response or a plain
 * string.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.bean.PdfToTextResponsSI
import com.allalor.convenient.quick.scanner.bean.QRcodeResponse
import com.allalor.convenient.quick.scanner.ui.base.BaseFileActivitySI
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TxtResultActivity : BaseFileActivitySI() {
    /**
     * Set only in initView. initData reads it, so initView must run first or the lateinit access
     * throws.
     */
    lateinit var data: Serializable
    var index: Int = -1
    override fun setLayoutId(): Int {
        return R.layout.activity_txt_result
    }


    override fun initData() {
        super.initData()
        loadInter2(this@TxtResultActivity) {}
        // A Serializable of any other type matches no branch and leaves the text view unchanged.
        when(data){
            is QRcodeResponse->{
                analysis(data as QRcodeResponse)
            }
            is PdfToTextResponsSI->{
                analysis(data as PdfToTextResponsSI)
            }
            is String->{
                analysis(data as String)
            }
        }

    }
    private fun analysis(data: QRcodeResponse) {
        // Only a response with exactly one code result is shown; zero or several results leave the
        // view untouched.
        if (data.codes_result.size > 0 && data.codes_result.size == 1) {
            val qrlist = data.codes_result
            qrlist.firstNotNullOf {
                if (it.type != "PDF_417" && it.type != "AZTEC") {
                    // PDF_417 and AZTEC results are not shown
                    findViewById<TextView>(R.id.tv_result).text = data.codes_result?.get(0)?.text?.get(0)
                }
            }
        }
    }
    private fun analysis(data:PdfToTextResponsSI){
        lifecycleScope.launch (Dispatchers.IO){
            // Decoding runs on the IO dispatcher, and the view is touched only after switching
            // back to Main.
            val decode = Base64.decode(data.txt, Base64.NO_WRAP)
            withContext(Dispatchers.Main){
                findViewById<TextView>(R.id.tv_result).text = String(decode)
            }
        }

    }
    private fun analysis(data:String){
        findViewById<TextView>(R.id.tv_result).text = data
    }






    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setForcefulRetreat(true)
        setTitleBack()
        // A missing "data" extra makes the !! throw.
        data =  intent.getSerializableExtra("data")!!
        index=intent.getIntExtra("index",-1)
        setForcefulRetreat(true)
        setTitleBack()
        // An index of -1 (no extra) or any unlisted value keeps whatever title is already set.
        when(index){
            CameraIndex.qrCode->{
                setTitleText("扫码结果")
            }
            CameraIndex.ppsb->{
                setTitleText("品牌识别结果")
            }
            CameraIndex.clsb->{
                setTitleText("车辆识别结果")
            }
            CameraIndex.zwsb->{
                setTitleText("植物识别结果")
            }
            CameraIndex.gssb->{
                setTitleText("果蔬识别结果")
            }
            else ->{}
        }
    }
}
