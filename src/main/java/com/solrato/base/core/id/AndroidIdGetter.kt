/*
 * Reads the platform ANDROID_ID from secure settings through the app's content resolver, passes it
 * to cache and hands it to the callback as an AZID value, all on the calling thread.
 */
package com.solrato.base.core.id

import android.provider.Settings

import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType

object AndroidIdGetter : CacheIdGetter(IdType.AZID) {

    override fun getIdInternal(callback: IdCallback) {
        val androidId = Settings.Secure.getString(
            CoreSDK.app.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        cache(androidId)
        callback.onId(androidId, IdType.AZID)
    }
}
