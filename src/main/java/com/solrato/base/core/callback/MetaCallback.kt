/*
 * Declares listener hooks for attribution data, device registration data and device-id readiness.
 */
package com.solrato.base.core.callback

import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData

interface MetaCallback {
    fun onAttribution(data: AttributionData)
    fun onDeviceRegistered(data: DeviceRegisterData)
    fun onDeviceIdReady()
}
