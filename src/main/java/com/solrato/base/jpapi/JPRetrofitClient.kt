/*
 * Concrete client handed out from clientCache under one key per host type; its OkHttp builder also
 * gets the cookie jar from JPCookieClass.
 */
package com.solrato.base.jpapi

import com.solrato.base.core.utils.LocalCacheLoader
import okhttp3.OkHttpClient

class JPRetrofitClient(hostType: Int) : JPBaseRetrofitClient() {
    companion object {
        private val clientCache = LocalCacheLoader<JPRetrofitClient>()

        fun getClient(hostType: Int): JPRetrofitClient {
            return clientCache.load("client:$hostType") { JPRetrofitClient(hostType) }
        }
    }

    /**
     * Built on first access and reused by this instance after that, using the hostType passed to
     * the constructor.
     */
    val service by lazy {
        getService(JPApiService::class.java, hostType)
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(JPCookieClass.getCookieJar())
    }
}
