/*
 * Builds a fingerprint id from the fingerprintjs device id joined with the lowercased manufacturer
 * and the DeviceFacts suffix, then hashes it. The hash is cached and delivered from getDeviceId's
 * listener, so the callback arrives asynchronously.
 */
package com.solrato.base.core.id

import com.fingerprintjs.android.fingerprint.Configuration
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType

import java.util.Locale

import common.base.util.crypto.HashUtil
import common.base.util.device.DeviceFacts

object FingerprintGetter : CacheIdGetter(IdType.FINGERPRINT) {
    override fun getIdInternal(callback: IdCallback) {
        FingerprinterFactory.getInstance(
            CoreSDK.app,
            Configuration(4)
        ).getDeviceId {
            // A fixed Locale.CHINA keeps the lowercasing independent of the device's current
            // locale, so the same manufacturer always yields the same input to the hash.
            val fs = DeviceFacts.getManufacturer().lowercase(Locale.CHINA)
            val fd = HashUtil.hash(it.deviceId + fs + DeviceFacts.getSuffix())
            cache(fd)
            callback.onId(fd, IdType.FINGERPRINT)
        }
    }
}
