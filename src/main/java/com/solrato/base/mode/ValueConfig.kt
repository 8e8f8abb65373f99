package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson keeps these defaults for absent keys.
 */
class ValueConfig(
    @SerializedName("min")
    val min: Int = 0,
    @SerializedName("max")
    val max: Int = Int.MAX_VALUE,
    @SerializedName("valueStr")
    val valueStr: String? = null,
) {

  /**
   * Both ends are inclusive: 0..7 matches 0 and 7.
   */
  fun match(days: Int): Boolean {
    return days in min..max
  }
}
