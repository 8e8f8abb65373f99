/*
 * Reports the default WebView user agent, building the WebView on the main looper as WebView
 * requires.
 */
package com.solrato.base.core.id

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.IdGetter
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType

object UserAgentGetter : IdGetter {

    private val handler = Handler(Looper.getMainLooper())

    override fun getId(callback: IdCallback) {
        handler.post {
            // Every call creates a new WebView.
            val ua = WebView(CoreSDK.app).settings.userAgentString
            callback.onId(ua, IdType.USER_AGENT)
        }
    }
}
