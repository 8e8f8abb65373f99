/*
 * Registers the device with the backend and turns the reply into the FID. getIdInternal gathers
 * identifiers from AppMeta, the build and package install info into a JSONObject, converts it to a
 * map and hands it to register, which posts it on an IO coroutine. A reply with data is serialised
 * to JSON, cached and delivered. A null reply or any exception waits and retries with the same
 * params, with no limit, so the callback fires only after a success.
 */
package com.solrato.base.core.id

import android.os.Build
import android.os.SystemClock

import com.solrato.base.core.AppMeta
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.core.utils.GUtils
import com.solrato.base.ext.toMap
import com.solrato.base.jpapi.JPRetrofitClient

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.random.Random

import org.json.JSONObject

import common.base.util.device.PackageHelper

object FIDGetter : CacheIdGetter(IdType.FID) {

    private val random = Random(SystemClock.uptimeMillis())

    private fun register(params: HashMap<String, Any>, callback: IdCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = JPRetrofitClient.getClient(2)
                val response = client.service.register(params)
                val data = response.apiData()
                if (data != null) {
                    val json = GUtils.toJson(data)
                    cache(json)
                    callback.onId(json, IdType.FID)
                    CoreSDK.logger.info("设备注册初始化成功 $data")
                    // Returning here skips the retry tail below, which is reached both after a
                    // null reply and after a caught exception.
                    return@launch
                }
            } catch (e: Exception) {
                CoreSDK.logger.error("异常", e)
            }
            // nextLong(3, 8) excludes 8, giving a wait of 3 to 7 whole seconds.
            val seconds = random.nextLong(3, 8)
            CoreSDK.logger.info("设备注册初始化失败,稍后重试,等待时间:${seconds}S")
            delay(seconds * 1000)
            // Starts a fresh coroutine with the same map; there is no counter, so retries go on
            // until a reply carries data.
            register(params, callback)
        }
    }

    override fun getIdInternal(callback: IdCallback) {
        val data = JSONObject()
        // putOpt does nothing when the value is null, so missing AppMeta fields are left out of
        // the request rather than sent as null.
        data.putOpt("oaid", AppMeta.oaid)
        data.putOpt("azid", AppMeta.azid)
        data.putOpt("imei", AppMeta.imei)
        data.putOpt("mac", AppMeta.mac)
        data.putOpt("ua", AppMeta.ua)
        data.putOpt("brand", AppMeta.brand)
        data.putOpt("model", AppMeta.model)
        data.putOpt("type", "android")
        data.putOpt("fingerprint", AppMeta.fingerprint)
        data.putOpt("app_source", AppMeta.appSource)
        data.putOpt("channel", AppMeta.channel)
        data.putOpt("app_ver", AppMeta.appVer)
        data.putOpt("os_ver", Build.VERSION.SDK_INT)
        data.putOpt("pkg", CoreSDK.app.packageName)
        val info = PackageHelper.getInstallInfo()
        // Install and update timestamps are sent only when PackageHelper returns install info;
        // otherwise both keys are absent.
        if (info != null) {
            data.putOpt("install_ts", info.firstInstallTime)
            data.putOpt("latest_update_ts", info.lastUpdateTime)
        }
        register(data.toMap(), callback)
    }
}
