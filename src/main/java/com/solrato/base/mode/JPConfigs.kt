/*
 * Holds app-wide settings: the Application and appSource are fixed at construction, while every
 * other field is a mutable, nullable property assigned after creation.
 */
package com.solrato.base.mode

import android.app.Application

class JPConfigs(val application: Application, val appSource:String) {
  var appChannel: String? = ""
  var appPackage: String? = ""
  var appType: Int? = 0
  var appVersion: String? = ""
  var appUid: String? = ""
  var platform: String? = ""
  var env: Int? = 1
  var isLogDebug:Boolean? = false
  var clazzName:String? = ""
  var blackAppType :String? = ""
  var oaid:String? =""
  var userId:String? =""
  var smKey:String? = ""
  var TDPartnerCode:String? = ""
  var TDappName:String? = ""
  var TDappKey:String? = ""
  var buglyAppId:String? = ""
  var adxMode:String? = ""
  /**
   * Unlike the other fields, this one starts as null and stays null until it is assigned.
   */
  var unit:UnitType? = null
  var adSdk :String? = "1"
  var url:String? = ""
}
