/*
 * Bundles popup settings read from JSON: interval configs, scene and luck lists, and a nested
 * channel switch bean, each with a default used when its key is absent.
 */
package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

data class YLuckRelevantEntry(
    @SerializedName("registerPopFirstTime")
    var registerPopFirstTime: Int? = 0,
    @SerializedName("popIntervalTimeConfig")
    var popIntervalTimeConfig: List<ValueConfig> = emptyList(),
    @SerializedName("scene")
    var scene: List<YSceneBean> = emptyList(),
    @SerializedName("appLuck")
    var appLuck: List<JPBean> = emptyList(),
    @SerializedName("channelSwitch")
    var channelSwitch: YChannelSwitchBean = YChannelSwitchBean()
)
