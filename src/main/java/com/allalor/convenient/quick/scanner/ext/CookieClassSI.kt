/*
 * OkHttp cookie jar held in memory only, keyed by host name, so cookies are lost when the process
 * ends.
 */
package com.allalor.convenient.quick.scanner.ext

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies the app's hosts set, by host, for the life of the process.
 */
object CookieClassSI {
    private val store = HashMap<String, List<Cookie>>()

    private val cookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Each response replaces the host's whole list, so cookies it doesn't resend are
            // dropped.
            synchronized(store) { store[url.host] = cookies }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            synchronized(store) { store[url.host].orEmpty().filter { it.expiresAt > System.currentTimeMillis() } }
    }

    @JvmStatic
    fun getCookieJar(): CookieJar = cookieJar
}
