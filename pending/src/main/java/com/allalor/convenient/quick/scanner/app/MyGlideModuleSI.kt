package com.allalor.convenient.quick.scanner.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import ua814.ua919.ua960.ua814_2
import ua814.ua919.ua960.ua9a7.ua9a8_2
import ua814.ua919.ua960.uaa0f.ua99c_2
import ua814.ua919.ua960.uab46.ua960_2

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
        ꤙ(format)
        ꦨ()
        builder.ꠔ(this)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
