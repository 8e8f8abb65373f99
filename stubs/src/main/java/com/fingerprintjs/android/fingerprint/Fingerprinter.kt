// Stand-in for FingerprintJS Android (com.fingerprintjs.android.fingerprint; published on JitPack
// only, not served here): a device id hashed from the device's build facts and Android id.
package com.fingerprintjs.android.fingerprint

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

class Configuration(val version: Int)

class DeviceIdResult(val deviceId: String)

class Fingerprinter internal constructor(private val context: Context, private val configuration: Configuration) {
    /**
     * The listener runs at once on the calling thread here; the library computes the id on a
     * background thread.
     */
    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val facts = listOf(configuration.version, Build.MANUFACTURER, Build.MODEL, Build.BOARD, Build.HARDWARE, androidId)
        val digest = MessageDigest.getInstance("SHA-256").digest(facts.joinToString("|").toByteArray())
        listener(DeviceIdResult(digest.joinToString("") { "%02x".format(it) }.substring(0, 32)))
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun getInstance(context: Context, configuration: Configuration): Fingerprinter =
        Fingerprinter(context.applicationContext ?: context, configuration)
}
