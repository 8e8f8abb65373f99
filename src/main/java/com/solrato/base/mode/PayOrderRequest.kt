/*
 * Holds one pay order's parameters: amount and pay_channel must be given at construction, and
 * every optional field starts as an empty string.
 */
package com.solrato.base.mode

class PayOrderRequest(
    var amount: String,
    var pay_channel: PayChannelTypeId,
) {
    var act_cd: String? = ""  // 活动编码
    var launch_link_id: String? = ""  // 链接id
    var launch_plan_id: String? = ""
    var product_id: String? = ""  // 产品id
    var product_name: String? = ""  //产品名称
    var product_value: String? = ""  //产品价值
    var desc: String? = ""  //备注
    var biz_id: String? = ""  //业务id
}
