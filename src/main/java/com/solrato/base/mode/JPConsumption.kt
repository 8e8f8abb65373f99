/*
 * Carries input parameters: only amount is required, and every other field defaults to an empty
 * string and can be reassigned.
 */
package com.solrato.base.mode

/**
 * 线程相关输入参数
 */
class JPConsumption(var amount : String,
                    var act_cd : String? = "",
                    var fin_cnt : String? = "",
                    var product_value : String? = "") {
  var product_id : String? = ""
  var launch_plan_id : String? = ""
  var product_name : String? = ""
  var desc : String? = ""
  var biz_id : String? = ""
}
