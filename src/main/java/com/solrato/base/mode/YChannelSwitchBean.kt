/*
 * Models a channel switch configuration read with Gson. Each property maps to the JSON key of the
 * same name. Because every property has an initializer, the class has a no-argument constructor,
 * so keys absent from the JSON keep these defaults.
 */
package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

class YChannelSwitchBean {
    /**
     * Unlike the other integer flags, which default to 0, this one defaults to 1 when its key is
     * missing.
     */
    @SerializedName("channelSwitchStatus")
    var channelSwitchStatus: Int = 1

    @SerializedName("channelSwitchConfig")
    var channelSwitchConfig: ChannelSwitchConfig = ChannelSwitchConfig()

    @SerializedName("channelSwitch")
    var channelSwitch: Int = 0

    @SerializedName("abnormalDeviceFiltering")
    var abnormalDeviceFiltering: Int = 0

    @SerializedName("installStatus")
    var installStatus: Int = 0

    @SerializedName("protocolStatus")
    var protocolStatus: Int = 0

    @SerializedName("payChannel")
    var payChannel: Int = 0

    @SerializedName("noTagApp")
    var noTagApp: Int = 0

    @SerializedName("noTagDesktop")
    var noTagDesktop: Int = 0

    @SerializedName("noTagIcon")
    var noTagIcon: Int = 0

    @SerializedName("noTagWallpaper")
    var noTagWallpaper: Int = 0

    @SerializedName("noTagDeviceMag")
    var noTagDeviceMag: Int = 0

    @SerializedName("noTagInstall")
    var noTagInstall: Int = 0

    @SerializedName("hasTagApp")
    var hasTagApp: Int = 0

    @SerializedName("hasTagDesktop")
    var hasTagDesktop: Int = 0

    @SerializedName("hasTagIcon")
    var hasTagIcon: Int = 0

    @SerializedName("hasTagWallpaper")
    var hasTagWallpaper: Int = 0

    @SerializedName("hasTagDeviceMag")
    var hasTagDeviceMag: Int = 0

    @SerializedName("hasTagInstall")
    var hasTagInstall: Int = 0

    /**
     * Starts as an empty, read-only list when the key is absent.
     */
    @SerializedName("lastClickValidTime")
    var lastClickValidTime: List<LastClickValidTimeBean> = listOf()
}
