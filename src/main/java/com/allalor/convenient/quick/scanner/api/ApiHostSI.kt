package com.allalor.convenient.quick.scanner.api

/**
 * The app's host table, by host type: the app server and the second ("Wm") host. A setting: the
 * system properties app.host and app.wm.host, or the values put here, point it at a server.
 */
object ApiHostSI {
    const val APP = 1
    const val WM = 2

    val hosts = mutableMapOf(
        APP to (System.getProperty("app.host") ?: "http://127.0.0.1:8091/"),
        WM to (System.getProperty("app.wm.host") ?: "http://127.0.0.1:8091/wm/"),
    )

    fun getHost(hostType: Int): String = hosts[hostType] ?: hosts.getValue(APP)
}
