/*
 * Reads the MAC address through DeviceFacts with a null argument, caches the result and delivers
 * it as the MAC id on the calling thread.
 */
package com.solrato.base.core.id

import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType

import common.base.util.device.DeviceFacts

object MacGetter : CacheIdGetter(IdType.MAC) {

    override fun getIdInternal(callback: IdCallback) {
        val mac = DeviceFacts.getMacAddress(null)
        cache(mac)
        callback.onId(mac, IdType.MAC)
    }
}
