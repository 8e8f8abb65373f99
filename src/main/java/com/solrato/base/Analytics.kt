/*
 * Forwards tracking events such as game passes, login, page views, cash-outs, payments and
 * consumption one-to-one to JinpingAnalytics. initSdk resolves a host through
 * JPApiConstants.getHost(1) and starts JinpingAnalytics with it. The overload that takes a
 * UnitType first stores the unit in MMKV under "analytice_unit". Most methods declare
 * JSONException, so Java callers have to handle it.
 */
package com.solrato.base

import android.content.Context

import com.solrato.base.jpapi.JPApiConstants
import com.solrato.base.jpbase.JinpingAnalytics
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.GamePass
import com.solrato.base.mode.JPConsumption
import com.solrato.base.mode.PayOrderRequest
import com.solrato.base.mode.UnitType
import com.solrato.base.mode.UserCashOut

import org.json.JSONException

import lib.core.util.log.LogUtils

object Analytics {
    @Throws(JSONException::class)
    fun gamePass(gamePass: GamePass) {
        JinpingAnalytics.gamePass(gamePass)
    }

    /**
     * 初始化数据埋点
     */
    fun initSdk(context: Context) {
        LogUtils.log("数据埋点开始初始化")
        // The index 1 is passed straight to getHost; the host it returns is logged once init has
        // returned.
        val host = JPApiConstants.getHost(1)
        JinpingAnalytics.init(context, host)
        LogUtils.log("数据埋点初始化成功 $host")

    }

    /**
     * Writes the unit before calling initSdk(context), so the value is already stored when init
     * runs; a null unit is stored as 0.
     */
    fun initSdk(context: Context, unit: UnitType?) {
        if (unit != null) {
            JPMmkvUtils.set("analytice_unit", unit.getUnit())
        } else {
            JPMmkvUtils.set("analytice_unit", 0)
        }
        initSdk(context)
    }


    @Throws(JSONException::class)
    fun login(register_time: String, phone: String, email: String?) {
        JinpingAnalytics.login(register_time, phone, email)
    }

    fun startApp() {
        JinpingAnalytics.startApp()
    }

    @Throws(JSONException::class)
    fun trackRiskDetector(riskDetector: String) {
        JinpingAnalytics.trackRiskDetector(riskDetector)
    }

    @Throws(JSONException::class)
    fun user_bind_wechat(open_id: String, unionid: String) {
        // The public name user_bind_wechat maps to JinpingAnalytics.bindWechat, with open_id and
        // unionid passed in that order.
        JinpingAnalytics.bindWechat(open_id, unionid)
    }

    @Throws(JSONException::class)
    fun trackPermission(trackPermission: String) {
        JinpingAnalytics.trackPermission(trackPermission)

    }

    @Throws(JSONException::class)
    fun tracPageViewClick(page: String, view: String, subView: String) {
        JinpingAnalytics.tracPageViewClick(page, view, subView)
    }

    @Throws(JSONException::class)
    fun tracPageViewShow(page: String, view: String) {
        JinpingAnalytics.tracPageViewShow(page, view)
    }

    @Throws(JSONException::class)
    fun tracPageShow(page: String) {
        JinpingAnalytics.tracPageShow(page)
    }

    @Throws(JSONException::class)
    fun userCashOut(userCashOut: UserCashOut) {
        JinpingAnalytics.userCashOut(userCashOut)
    }

    @Throws(JSONException::class)
    fun trackPayOrder(payOrderRequest: PayOrderRequest) {
        JinpingAnalytics.trackPayOrder(payOrderRequest)
    }

    @Throws(JSONException::class)
    fun tracConsumption(consumption: JPConsumption) {
        JinpingAnalytics.tracConsumption(consumption)
    }

    /**
     * 退出应用的时候调用
     */
    fun appEnd() {
    }
}
