/*
 * Cookies are kept per host and keyed by cookie name, so a newer cookie with the same name on a
 * host replaces the old one. Nothing is persisted, so cookies last only as long as the process.
 */
package com.solrato.base.jpapi

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** One in-memory cookie jar shared by the API clients. */
object JPCookieClass {
    private val cookies = HashMap<String, MutableMap<String, Cookie>>()

    private val jar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Locks the enclosing object, the same lock loadForRequest takes, because OkHttp may
            // call the jar from several threads.
            synchronized(this@JPCookieClass) {
                val hostCookies = this@JPCookieClass.cookies.getOrPut(url.host) { HashMap() }
                cookies.forEach { hostCookies[it.name] = it }
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(this@JPCookieClass) {
            val now = System.currentTimeMillis()
            // Expired cookies stay stored but are filtered out here, and an unknown host gives an
            // empty list.
            cookies[url.host]?.values?.filter { it.expiresAt > now && it.matches(url) }.orEmpty()
        }
    }

    @JvmStatic
    fun getCookieJar(): CookieJar = jar
}
