/*
 * Gson-mapped startTime and endTime pair; each stays 0 when its key is absent.
 */
package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

class LastClickValidTimeBean {
  @SerializedName("endTime")
  var endTime: Long = 0

  @SerializedName("startTime")
  var startTime: Long = 0

}
