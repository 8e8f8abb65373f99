/*
 * Connects an external ad SDK to a mediation proxy base class. It reports that SDK's version and
 * starts it with the appId read from the custom_info JSON in the init map. Success or failure goes
 * back through the proxy callbacks, and the bidding adapter version is fixed at 2.
 */
package com.luck.zy

import android.content.Context
import android.util.Log

import com.windmill.sdk.custom.WMCustomAdapterProxy
import com.solrato.base.JPSky

import org.json.JSONObject

import adnetwork.sdk.api.AdSdk
import adnetwork.sdk.api.PrivacyInfo

class ZYCustomAdapterProxy : WMCustomAdapterProxy() {
    val TAG = ZYCustomAdapterProxy::class.java.simpleName
    override fun getNetworkSdkVersion(): String {
        return AdSdk.sdkVersion()
    }

    override fun initializeADN(context: Context?, map: MutableMap<String, Any>?) {
        try {
            if (map == null) {
                Log.d(TAG, "initializeADN:JSONObject==null")
                return
            } else {
                // If custom_info is absent, toString yields the text "null", so the JSONObject
                // parse throws and the catch reports failure.
                val str = map.get("custom_info").toString()
                val jsonObject = JSONObject(str)
                val appId = jsonObject.optString("appId")
                Log.d(TAG, "initializeADN:" + appId)
                // The OAID comes from JPSky, the IMEI is always empty, and the phone-state check
                // keeps the base PrivacyInfo default.
                AdSdk.init(context, appId, object : PrivacyInfo() {
                    override fun getOaid(): String {
                        return JPSky.getOaid()
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return super.isCanUsePhoneState()
                    }

                    override fun getImei(): String {
                        return ""
                    }
                })
                AdSdk.setAdPersonalization(false)
                AdSdk.setDeviceIdCollection(false)
                callInitSuccess()

                Log.i(TAG, "init success")
            }
        } catch (e: Exception) {
            // Any exception from parsing or SDK init is reported with error code 80000 and its
            // message.
            callInitFail(80000, "init fail:${e.message}")
            Log.i(TAG, "init fail:${e.message}")
        }
    }

    override fun notifyPrivacyStatusChange() {

    }


    override fun baseOnToBidCustomAdapterVersion(): Int {
        return 2
    }
}
