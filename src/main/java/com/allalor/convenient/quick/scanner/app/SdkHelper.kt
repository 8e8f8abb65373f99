/*
 * Starts the analytics, push and LuckHelper SDKs in one call. It is invoked from the application's
 * initJLConfig, and each SDK receives the given context, with the Umeng calls also taking the app
 * channel.
 */
package com.allalor.convenient.quick.scanner.app

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.allalor.convenient.quick.scanner.util.ChannelUtilSI
import com.seldemex.luck.LuckHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import ua814.uab7b.ua960.ua997.DebugLog

object SdkHelper {
    fun init(context: Context) {
        DebugLog.d("SdkHelper1")

        // Umeng's preInit must come before init, and both calls pass the same key and channel so
        // that events are attributed consistently.
        UMConfigure.preInit(
            context, "YOUR_UMENG_APP_KEY",
            ChannelUtilSI.getChannel(context)
        )
        UMConfigure.init(
            context, "YOUR_UMENG_APP_KEY",
            ChannelUtilSI.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        JPushInterface.init(context)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        LuckHelper.init(
            context,
            "YOUR_LUCK_APP_ID",
            "",
            false
        )
    }

    private fun initAL(context: Context) {
    }
}
