package com.solrato.base.jpapi

import com.solrato.base.data.JPConfig
import kotlin.jvm.JvmStatic
import lib.core.util.log.LogUtils

object JPApiConstants {

    const val PROD = 1

    const val DEV = 2

    const val CDN = "http://cdn.example"

    @JvmStatic
    fun getEnv(): String {
        // Every value other than PROD, DEV included, maps to "test".
        return if (JPConfig.getEnv() == PROD) {
            "prod"

        } else {
            "test"
        }

    }

    @JvmStatic
    fun getHost(hostType: Int): String {
        // Only hostType 1 selects the log endpoint. Every other value gets the API host.
        // JPConfigs.url, when set, serves as both hosts.
        val hostStr = if (JPConfig.url.isNotEmpty()) JPConfig.url else if (hostType == 1) "https://ark.cn-hangzhou.log.aliyuncs.com" else {
            "https://api.example"
        }
        LogUtils.log("BaseUrl for Host[$hostType] is:$hostStr")
        return hostStr
    }

    @JvmStatic
    fun getWebUrl(): String {
        return "web.example"
    }
}
