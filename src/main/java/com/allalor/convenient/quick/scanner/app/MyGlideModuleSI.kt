/*
 * Sets Glide's default request options for the whole app: the decode format follows the device's
 * RAM class, hardware bitmaps are disabled, and manifest module parsing is turned off.
 */
package com.allalor.convenient.quick.scanner.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule

/**
 * @Description 配置各种属性
 */
class MyGlideModuleSI : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Low-RAM devices decode to RGB_565, which uses two bytes per pixel instead of four for
        // ARGB_8888 and so halves bitmap memory.
        val decodeFormat = if (activityManager.isLowRamDevice) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        };
       requestOptions.swap(decodeFormat,builder)
    }

    @SuppressLint("CheckResult")
    fun RequestOptions.swap(format:DecodeFormat,builder: GlideBuilder){
        // The calls change the receiver in place and their returned values are dropped, hence the
        // CheckResult suppression. The same object then becomes the builder's defaults.
        format(format)
        disallowHardwareConfig()
        builder.setDefaultRequestOptions(this)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
