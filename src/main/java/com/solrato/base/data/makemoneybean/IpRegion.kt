/*
 * Holds the response of the black-match request: two switches, a list of click-valid times and a
 * timestamp string.
 */
package com.solrato.base.data.makemoneybean

data class IpRegion(
    val windowEnable: Boolean,
    val flag: Boolean,
    val lastClickValidTime: List<Long>,
    val ts: String,


    )
