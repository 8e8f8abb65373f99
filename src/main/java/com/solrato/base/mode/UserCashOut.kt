/*
 * Input parameters: amount, actCd and finCnt are required, while desc and bizId default to empty
 * strings.
 */
package com.solrato.base.mode

/**
 * 线程相关输入参数
 */
class UserCashOut(var amount : String,
                    var actCd : String,
                    var finCnt : String) {
  var desc : String? = ""
  var bizId : String? = ""
}
