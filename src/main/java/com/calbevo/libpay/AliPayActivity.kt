/*
 * Shows a payment screen: after setting its layout, the activity starts a coroutine on the main
 * dispatcher that calls the Alipay SDK's payV2 and logs whatever it returns.
 */
package com.calbevo.libpay

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.alipay.sdk.app.PayTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AliPayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ali_pay)

        GlobalScope.launch(Dispatchers.Main) {
            val result = PayTask(this@AliPayActivity).payV2(
                "",
                true
            )
            // Logs under the package-wide TAG so payment output can be filtered alongside other
            // libpay logs.
            Log.i(TAG, result.toString())
        }
    }
}
