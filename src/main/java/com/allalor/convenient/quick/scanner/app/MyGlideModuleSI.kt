package com.allalor.convenient.quick.scanner.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder as ua814_2
import com.bumptech.glide.request.RequestOptions as ua9a8_2
import com.bumptech.glide.load.DecodeFormat as ua99c_2
import com.bumptech.glide.module.AppGlideModule as ua960_2

/**
 * @Description 配置各种属性
 */
class MyGlideModuleSI : ua960_2() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: ua814_2) {
        val requestOptions = ua9a8_2()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888. A 1000×1000 bitmap then takes
        // about 2 MB instead of 4 MB on low-RAM devices.
        val decodeFormat = if (activityManager.isLowRamDevice) {
            ua99c_2.PREFER_RGB_565
        } else {
            ua99c_2.PREFER_ARGB_8888
        };
       requestOptions.swap(decodeFormat,builder)
    }

    @SuppressLint("CheckResult")
    fun ua9a8_2.swap(format:ua99c_2,builder: ua814_2){
        format(format)
        disallowHardwareConfig()
        builder.setDefaultRequestOptions(this)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
