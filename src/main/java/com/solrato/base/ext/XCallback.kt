/*
 * Reports a device registration result, an error message or attribution data.
 */
package com.solrato.base.ext

import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData

interface XCallback {
    fun successful(registerId: DeviceRegisterData)
    fun error(info: String)
    fun onAttribution(data: AttributionData)
}
