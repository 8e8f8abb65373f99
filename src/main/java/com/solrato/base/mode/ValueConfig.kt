package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

/**
 * valueStr has no default, so Gson skips these defaults and a missing max reads 0.
 */
class ValueConfig(
    @SerializedName("min")
    val min: Int = 0,
    @SerializedName("max")
    val max: Int = Int.MAX_VALUE,
    @SerializedName("valueStr")
    val valueStr: String?,
) {

  /**
   * Both ends are inclusive: 0..7 matches 0 and 7.
   */
  fun match(days: Int): Boolean {
    return days in min..max
  }
}
