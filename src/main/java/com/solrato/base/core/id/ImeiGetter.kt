/*
 * Reads the IMEI, falling back to the MEID when the IMEI is empty, then caches and delivers it.
 * Any failure yields an empty string, which is still cached and delivered.
 */
package com.solrato.base.core.id

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType

object ImeiGetter : CacheIdGetter(IdType.IMEI) {

    /**
     * The lint check is suppressed here. Without phone-state permission the telephony calls throw
     * a SecurityException, which the catch turns into "".
     */
    @SuppressLint("MissingPermission")
    private fun getImei(): String {
        return try {
            var imei = ""
            val sdk = Build.VERSION.SDK_INT
            // Only API levels 26 through 28 are read; on all other versions imei stays "".
            if (sdk < Build.VERSION_CODES.Q && sdk >= Build.VERSION_CODES.O) {
                val telephonyManager = CoreSDK.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imei = telephonyManager.imei
                if (TextUtils.isEmpty(imei)) {
                    imei = telephonyManager.meid
                }
            }

            if (imei.isEmpty()) "" else imei
        } catch (e: Exception) {
            ""
        }
    }

    override fun getIdInternal(callback: IdCallback) {
        val id = getImei()
        // An empty id is cached and sent like any other value.
        cache(id)
        callback.onId(id, IdType.IMEI)

    }
}
