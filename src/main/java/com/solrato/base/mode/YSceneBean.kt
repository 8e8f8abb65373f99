/*
 * Describes one scene entry from JSON: the scene tab, its on/off flag, a parameter string and a
 * list of value configs.
 */
package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

class YSceneBean {
    @SerializedName("tab")
    var tab = ""                    //场景

    @SerializedName("onoff")
    var onoff = ""                  //开关

    /**
     * 场景参数
     */
    @SerializedName("valueStr")
    var valueStr = ""

    @SerializedName("valueConfigList")
    val valueConfigList = listOf<ValueConfig>()
}
