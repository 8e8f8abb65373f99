/*
 * The three system properties are read once, when the object is first used, into a mutable map.
 * Entries changed later affect only services built after the change.
 */
package com.allalor.convenient.quick.scanner.api

/**
 * The app's host table, by host type: the app server, the second ("Wm") host and the base
 * library's host (empty: the base library's own). A setting: the system properties app.host,
 * app.wm.host and base.host, or the values put here, point it at a server.
 */
object ApiHostSI {
    const val APP = 1
    const val WM = 2
    const val BASE = 3

    val hosts = mutableMapOf(
        APP to (System.getProperty("app.host") ?: "http://127.0.0.1:8091/"),
        WM to (System.getProperty("app.wm.host") ?: "http://127.0.0.1:8091/wm/"),
        BASE to (System.getProperty("base.host") ?: ""),
    )

    /**
     * An unknown type falls back to APP. A value put in the map must end in a slash, since
     * Retrofit rejects a base URL that does not.
     */
    fun getHost(hostType: Int): String = hosts[hostType] ?: hosts.getValue(APP)
}
