/*
 * Sends tracking events through TrackClient: each event method packs its arguments, or takes the
 * caller's JSONObject, and passes the data with a fixed event code to ubh, iap, iaa, view or
 * click. init points TrackConfig at the given server and initializes TrackClient with a context.
 * Object initialization gives TrackClient a random session id. startApp polls on the IO dispatcher
 * until JPSky.registerId is non-empty, and checks ProcessFlags.startTracked so the start event is
 * not repeated once sent.
 */
package com.solrato.base.jpbase

import android.content.Context
import com.solrato.base.JPSky
import com.solrato.base.core.track.TrackClient
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.jpbuts.StringUtils
import com.solrato.base.jputs.RT
import com.solrato.base.mode.GamePass
import com.solrato.base.mode.JPConsumption
import com.solrato.base.mode.PayOrderRequest
import com.solrato.base.mode.UserCashOut
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import ads.wrapper.core.ProcessFlags

object JinpingAnalytics {

    var adx_mode = "self"

    /**
     * Runs on first access to the object, before any method body here, so TrackClient has a
     * session id before the first event; a UUID like 123e4567-e89b-12d3-a456-426614174000 becomes
     * 123e4567e89b12d3a456426614174000.
     */
    init {
        val uuid = UUID.randomUUID().toString()
        val sessionId = uuid.replace("-", "")
        TrackClient.sessionId = sessionId
    }

    fun init(ctx: Context, trackServer: String) {
        TrackConfig.updateServer(trackServer)
        TrackClient.init(ctx)
    }

    // Retries every 2 seconds until a register id exists, then reports the start event once.
    fun startApp() {
        // Each retry starts a fresh coroutine through the recursive call at the end rather than
        // looping, and the current coroutine ends after starting it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (!StringUtils.isEmpty(JPSky.registerId)) {
                    // The flag keeps a later startApp call, made after the event went out, from
                    // reporting it again.
                    if (!ProcessFlags.getInstance().startTracked) {
                        TrackClient.ubh("100000", JSONObject())
                        ProcessFlags.getInstance().startTracked = true
                    }
                    // Once a register id exists polling stops, whether or not the event was sent
                    // on this pass.
                    return@launch
                } else
                    delay(2000L)
            } catch (e: JSONException) {
                // A JSONException here ends polling with no retry.
                return@launch
            }
            try {
                startApp()
            } catch (e: JSONException) {
            }
        }
    }

    fun login(register_time: String, phone: String, email: String?) {
        val data = JSONObject()
        // login_time is taken at the moment of the call, while register_time comes from the
        // caller; putOpt leaves out the email key when email is null.
        data.putOpt("login_time", RT.getTime())
        data.putOpt("register_time", register_time)
        data.putOpt("phone", phone)
        data.putOpt("email", email)
        TrackClient.ubh("100101", data)
    }

    fun bindWechat(openId: String, unionid: String) {
        val data = JSONObject()
        data.putOpt("open_id", openId)
        data.putOpt("unionid", unionid)
        data.putOpt("bind_time", RT.getTime())
        TrackClient.ubh("100102", data)
    }

    fun trackPermission(permission_value: String) {
        val data = JSONObject()
        data.putOpt("permission_value", permission_value)
        // The timestamp goes under bind_time, the same key bindWechat uses.
        data.putOpt("bind_time", RT.getTime())
        TrackClient.ubh("100106", data)
    }

    fun gamePass(gamePass: GamePass) {
        val data = JSONObject()
        data.put("game_level", gamePass.gameLevel)
        data.put("is_pass", gamePass.isPass)
        data.put("stay_time", gamePass.stayTime)
        TrackClient.ubh("100108", data)
    }

    fun trackRiskDetector(permission_value: String) {
        val data = JSONObject()
        data.putOpt("trackRiskDetector", permission_value)
        TrackClient.ubh("100110", data)
    }

    /**
     * Consumption and pay orders both go through iap under different codes; a pay order also
     * carries pay_channel and launch_link_id.
     */
    fun tracConsumption(consumption: JPConsumption) {
        val data = JSONObject()
        data.put("amount", consumption.amount)
        data.put("act_cd", consumption.act_cd)
        data.put("desc", consumption.desc)
        data.put("launch_plan_id", consumption.launch_plan_id)
        data.put("product_id", consumption.product_id)
        data.put("product_name", consumption.product_name)
        data.put("product_value", consumption.product_value)
        data.put("biz_id", consumption.biz_id)
        TrackClient.iap("100105", data)
    }

    fun trackPayOrder(payOrderRequest: PayOrderRequest) {
        val data = JSONObject()
        data.put("amount", payOrderRequest.amount)
        data.put("act_cd", payOrderRequest.act_cd)
        data.put("pay_channel", payOrderRequest.pay_channel)
        data.put("desc", payOrderRequest.desc)
        data.put("launch_link_id", payOrderRequest.launch_link_id)
        data.put("launch_plan_id", payOrderRequest.launch_plan_id)
        data.put("product_id", payOrderRequest.product_id)
        data.put("product_name", payOrderRequest.product_name)
        data.put("product_value", payOrderRequest.product_value)
        data.put("biz_id", payOrderRequest.biz_id)
        TrackClient.iap("100104", data)
    }

    fun userCashOut(userCashOut: UserCashOut) {
        val data = JSONObject()
        data.put("amount", userCashOut.amount)
        data.put("act_cd", userCashOut.actCd)
        data.put("fin_cnt", userCashOut.finCnt)
        data.put("desc", userCashOut.desc)
        data.put("biz_id", userCashOut.bizId)
        TrackClient.iap("100107", data)
    }

    /**
     * Ad events forward the caller's JSON unchanged to iaa; code 400106 has no method in this
     * object.
     */
    fun ad_onLoad(jsonObject: JSONObject) {
        TrackClient.iaa("400101", jsonObject)
    }

    fun ad_show_success(jsonObject: JSONObject) {
        TrackClient.iaa("400102", jsonObject)
    }

    fun ad_show_failed(jsonObject: JSONObject) {
        TrackClient.iaa("400103", jsonObject)
    }

    fun ad_click(jsonObject: JSONObject) {
        TrackClient.iaa("400104", jsonObject)
    }

    fun ad_play_end(jsonObject: JSONObject) {
        TrackClient.iaa("400105", jsonObject)
    }

    fun ad_filled_success(jsonObject: JSONObject) {
        TrackClient.iaa("400107", jsonObject)
    }

    /**
     * Page events are split by kind: element shows and page shows go to view, element clicks go to
     * click.
     */
    fun tracPageViewShow(page: String, view: String) {
        val ar = JSONObject()
        ar.putOpt("page", page)
        ar.putOpt("view", view)
        TrackClient.view("900301", ar)
    }

    fun tracPageViewClick(page: String, view: String, subView: String) {
        val ar = JSONObject()
        ar.putOpt("page", page)
        ar.putOpt("view", view)
        ar.putOpt("sub_view", subView)
        TrackClient.click("900302", ar)
    }

    fun tracPageShow(page: String) {
        val ar = JSONObject()
        ar.putOpt("page", page)
        TrackClient.view("900201", ar)
    }

}
