/*
 * Carries an attribution record that Gson maps to and from JSON by its serialized names, with
 * fromJson delegating parsing to GUtils.
 */
package com.solrato.base.core.data

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.solrato.base.core.utils.GUtils

data class AttributionData(
    @SerializedName("aid")
    var aid: String = "",

    @SerializedName("aidName")
    var aidName: String = "",

    @SerializedName("adxId")
    var adxId: String = "",

    @SerializedName("platform")
    var platform: String = "default",

    @SerializedName("ts")
    var ts: Long = 0,

    @SerializedName("trackId")
    var trackId: Long = 0,

    @SerializedName("bizId")
    var bizId: String = "",
) {
    companion object {
        private val token = object : TypeToken<AttributionData>() {}

        fun fromJson(json: String?): AttributionData? {
            return GUtils.parse(json, token)
        }
    }

    /**
     * Counts as attributed only when adxId is non-empty. The other fields play no part, so a
     * default record gives false.
     */
    fun attribution(): Boolean {
        return adxId.isNotEmpty()
    }
}
