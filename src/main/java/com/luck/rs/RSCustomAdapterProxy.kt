/*
 * Connects AdSdk to the WMCustomAdapterProxy base so the mediation layer can initialize it and
 * query it. initializeADN reads appId and appKey from the custom_info JSON in the supplied map and
 * builds an SdkConfig with a device-info provider. It then starts AdSdk and reports the outcome
 * through callInitSuccess or callInitFail. The other overrides report the SDK version and adapter
 * version 2, and ignore privacy changes.
 */
package com.luck.rs

import android.content.Context
import android.util.Log
import com.solrato.base.JPSky
import com.windmill.sdk.custom.WMCustomAdapterProxy
import org.json.JSONObject
import ad.sdk.core.util.entry.init.AdSdk
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.DeviceInfoProvider
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.GeoPoint
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.SdkConfig
import adenv.setup.mode.type.SdkEnv

class RSCustomAdapterProxy : WMCustomAdapterProxy() {

    val TAG = RSCustomAdapterProxy::class.java.simpleName

    override fun initializeADN(context: Context?, jsonObject: MutableMap<String, Any>?) {
        try {
            // A null map returns early without calling callInitSuccess or callInitFail, so no init
            // result is reported.
            if (jsonObject == null) {
                Log.d(TAG, "initializeADN:JSONObject==null")
                return;
            }
            // A missing custom_info becomes the text "null", which JSONObject rejects by throwing,
            // and the catch turns that into an init failure; optString yields an empty string for
            // absent fields.
            val obj = JSONObject(jsonObject["custom_info"].toString())
            val appId = obj.optString("appId")
            val appKey = obj.optString("appKey")
            Log.d(TAG, "initializeADN-appId:${appId}")
            // custom_info carries the app key, so only its field names are logged
            Log.d(TAG, "initializeADN-custom_info keys:${obj.keys().asSequence().toList()}")
            Log.d(TAG, "initializeADN-appKey set:${appKey.isNotEmpty()}")

            // Supplies the OAID from JPSky, no IMEI and an empty GeoPoint, and allows GAID,
            // location and phone state but not reading the app list.
            val createPrivateController = object : DeviceInfoProvider() {

                override fun getOaid(): String {
                    return JPSky.getOaid()
                }

                override fun getImei(): String {
                    return ""
                }

                override fun getLocation(): GeoPoint {
                    return GeoPoint()
                }

                override fun isCanUseGaid(): Boolean {
                    return true
                }

                override fun isCanUseLocation(): Boolean {
                    return true
                }

                override fun isCanUsePhoneState(): Boolean {
                    return true
                }

                override fun isCanReadAppList(): Boolean {
                    return false
                }
            }

            // appKey goes in as the channel, and SDK logging follows JPSky's debug flag.
            val config = SdkConfig.Builder()
                .setAppId(appId)
                .setChannel(appKey)
                .setEnabled(JPSky.isLogDebug())
                .setDeviceInfo(createPrivateController)
                .build()

            AdSdk.setEnabled(true)
            AdSdk.init(SdkEnv.DEFAULT, config)

            callInitSuccess()
            Log.i(TAG, "init success")
        } catch (e: Exception) {
            callInitFail(80000, "init fail:" + e.message)
            Log.i(TAG, "init fail:" + e.message)
        }
    }

    override fun getNetworkSdkVersion(): String {
        return AdSdk.getSdkVersionName()
    }

    override fun baseOnToBidCustomAdapterVersion(): Int {
        return 2
    }


    override fun notifyPrivacyStatusChange() {
    }
}
