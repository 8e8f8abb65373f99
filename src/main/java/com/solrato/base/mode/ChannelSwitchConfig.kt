/*
 * Gson fills platforms from the "platforms" key; a reply without that key keeps the empty list.
 */
package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

class ChannelSwitchConfig {
    /** Platforms whose users may see the gated content; "nature" admits unattributed users. */
    @SerializedName("platforms")
    var platforms: List<String> = listOf()
}
