/*
 * Receives the base SDK's startup results: success saves a first-use timestamp once under
 * bt_rigst_pop_first_time, failure is only logged, and attribution data is ignored.
 */
package com.allalor.convenient.quick.scanner.app

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.ext.XCallback
import com.solrato.base.jputs.JPMmkvUtils

class InitJLConfigCallback : XCallback {
    override fun onAttribution(data: AttributionData) {

    }

    override fun successful(registerId: DeviceRegisterData) {
        LogUtils.d("successful1")
        LogUtils.d("successful2")
        //bt_rigst_pop_first_time   首次使用标记时间  0默认
        val bt_rigst_pop_first_time =
            JPMmkvUtils.getLong("bt_rigst_pop_first_time")
        //没有存储过 存储一个首次使用时间
        if (bt_rigst_pop_first_time <= 0) {
            // Once a positive time is stored, later successful starts skip this branch, so the
            // first saved value is kept.
            JPMmkvUtils.set(
                "bt_rigst_pop_first_time",
                System.currentTimeMillis()
            )
            Log.e("dst:", "存储时间")
        }
    }

    override fun error(info: String) {
        LogUtils.d("启动失败$info")

    }
}
