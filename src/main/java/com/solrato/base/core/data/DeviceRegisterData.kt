/*
 * Carries the fid and iid pair passed to onDeviceRegistered. fromJson parses JSON through GUtils
 * with a TypeToken, and its result type is nullable.
 */
package com.solrato.base.core.data

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.solrato.base.core.utils.GUtils

data class DeviceRegisterData(
    @SerializedName("fid")
    var fid: String = "",

    @SerializedName("iid")
    var iid: String = "",
) {
    companion object {
        private val token = object : TypeToken<DeviceRegisterData>() {}

        fun fromJson(json: String?): DeviceRegisterData? {
            return GUtils.parse(json, token)
        }
    }
}
