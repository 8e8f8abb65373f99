package com.solrato.base

import com.solrato.base.core.AppMeta
import com.solrato.base.data.JPConfig
import com.solrato.base.data.JPLuck
import com.solrato.base.ext.XCallback
import com.solrato.base.ext.decode
import com.solrato.base.mode.JPConfigs

import kotlin.jvm.JvmStatic

import lib.core.util.log.LogUtils

/**
 * getInstance returns this object itself, so Java callers get the same accessors.
 */
object JPSkyBuild {
    @JvmStatic
    fun getInstance(): JPSkyBuild {
        return this
    }

    @JvmStatic
    fun getEnv(): Int {
        return JPConfig.env
    }


    @JvmStatic
    fun getCnl(): String {
        return JPConfig.channel
    }

    @JvmStatic
    fun getPkg(): String {
        return JPConfig.`package`
    }

    /**
     * 获取用户ID
     */
    @JvmStatic
    fun getUserId(): String {
        return JPConfig.userId
    }

    /**
     * 设置用户ID
     */
    @JvmStatic
    fun setUserId(userId: String?) {
        // A null userId throws NullPointerException here.
        JPConfig.setUid(userId!!)
    }

    /**
     * 初始化，接收一个 JPConfigs 对象和一个 XCallback 回调
     */
    @JvmStatic
    fun init(config: JPConfigs?, callback: XCallback?) {
        // Config and callback must both be non-null, or this throws.
        JPConfig.setConfig(config!!, callback!!)
    }

    @get:JvmName("userId")
    val userId: String get() = getUserId()

    @get:JvmName("cnl")
    val cnl: String get() = getCnl()

    @get:JvmName("registerId")
    val registerId: String get() = getRegisterId()

    @get:JvmName("yIsShow")
    val yIsShow: Boolean get() = getYIsShow()

    val appSource: String get() = JPConfig.appSource

    val version: String get() = JPConfig.version

    /** The fid handed out at registration; empty until registered. */
    @JvmStatic
    fun getRegisterId(): String = AppMeta.device?.fid ?: ""

    @JvmStatic
    fun getOaid(): String = AppMeta.oaid ?: ""

    @JvmStatic
    fun isLogDebug(): Boolean = JPConfig.isLogDebug()

    @JvmStatic
    fun decode(text: String): String = text.decode()

    @JvmStatic
    fun getYIsShow(): Boolean {
        val yIsShow = JPConfig.getIsShow()
        LogUtils.log("getYIsShow:$yIsShow")
        return yIsShow
    }

    @JvmStatic
    fun getChannelState(): Boolean {
        val channelSwitch = JPLuck.conf.channelSwitch
        val platforms = channelSwitch.channelSwitchConfig.platforms
        val attribution = AppMeta.attribution
        // 判断是否自然量
        if (platforms.contains("nature") && !attribution.attribution()) {
            return true
        }
        // 判断是否为归因并检查平台白名单
        if (attribution.attribution() && platforms.contains(attribution.platform)) {
            // 检查给定时间是否在有效时间范围内
            val timeRanges = channelSwitch.lastClickValidTime
            // With no windows configured, any attributed click on a listed platform passes.
            if (timeRanges.isEmpty()) {
                return true
            }
            for (timeRange in timeRanges) {
                // Both bounds are inclusive: with 100 to 200, ts 100 and 200 pass, 201 fails.
                if (attribution.ts >= timeRange.startTime && attribution.ts <= timeRange.endTime) {
                    return true
                }
            }
        }
        return false
    }
}
