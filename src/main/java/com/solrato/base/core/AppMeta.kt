/*
 * Holds process-wide device and app metadata in one singleton, exposed as static fields to Java
 * callers. The identifier fields have private setters and change only through updateId, which
 * routes a value by its IdType. The attribution, device and app-description fields have internal
 * setters and are assigned elsewhere in the module.
 */
package com.solrato.base.core

import com.solrato.base.core.callback.IdType
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData

object AppMeta {
    @JvmStatic
    var oaid: String? = null
        private set
    @JvmStatic
    var attribution: AttributionData = AttributionData()
        internal set

    @JvmStatic
    var device: DeviceRegisterData? = null
        internal set

    @JvmStatic
    var azid: String? = null
        private set

    @JvmStatic
    var imei: String? = null
        private set
    @JvmStatic
    var mac: String? = null
        private set
    @JvmStatic
    var userId: String? = null
        private set
    @JvmStatic
    var ua: String? = null
        private set
    @JvmStatic
    var fingerprint: String? = null
        private set

    @JvmStatic
    var channel: String? = null
        internal set
    @JvmStatic
    var model: String? = null
        internal set
    @JvmStatic
    var brand: String? = null
        internal set
    @JvmStatic
    var appVer: String? = null
        internal set
    @JvmStatic
    var appSource: String? = null
        internal set

    @JvmStatic
    var idReady = false
        internal set

    fun attribution(): Boolean {
        return attribution.attribution()
    }

    /**
     * A null id clears the matching field, and IdType values not listed here are ignored.
     */
    fun updateId(id: String?, idType: IdType) {
        when (idType) {
            IdType.OAID -> oaid = id
            IdType.IMEI -> imei = id
            IdType.MAC -> mac = id
            IdType.FINGERPRINT -> fingerprint = id
            IdType.AZID -> azid = id
            IdType.USER_AGENT -> ua = id
            else -> {}
        }
    }
}
