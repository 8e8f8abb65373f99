/*
 * Each constant carries the pay_channel string that is sent for that payment method.
 */
package com.solrato.base.mode

/**
 * Renaming a constant changes name() but not the pay_channel value that is sent.
 */
enum class PayChannelTypeId(val pay_channel:String) {
    //线程类型，如下描述：
    ALIPAY("ALIPAY"),//支付宝
    WECHAT("WECHAT")//微信
}
