/*
 * Prepares the ad SDK for one app id per test. It points AdSdkManager's config and bid URLs at the
 * lazily started AdSdkServer and clears what earlier tests left behind. It then initializes AdSdk
 * and blocks until the remote config is loaded. The server must be seeded for the app before
 * start, because the config is fetched during init.
 */
package ad.sdk

import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.SdkConfig
import ad.sdk.core.util.entry.init.AdSdk
import adenv.setup.mode.type.SdkEnv
import app.config.remote.RemoteConfigStore
import com.solrato.base.BaseTestEnv.await
import stubs.ads.NetworkAdapterStandIn
import stubs.server.AdSdkServer
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager

/** Starts the in-tree ad SDK against the server replacement, as RSCustomAdapterProxy does. */
object AdSdkTestEnv {
    /**
     * lazy starts the server once, on first use, and every later test shares it.
     */
    val server: AdSdkServer by lazy { AdSdkServer.start() }

    /**
     * Remembered so that platforms can keep only this app's events.
     */
    private var app = ""

    fun start(appId: String) {
        app = appId
        AdSdkManager.configUrl = server.configUrl()
        AdSdkManager.bidUrl = server.bidUrl()
        // Dropping the previous store means the isLoaded wait below cannot be satisfied by an
        // earlier app's config.
        RemoteConfigStore.instance = null
        // Failure and silence settings of one test must not carry over to the next.
        NetworkAdapterStandIn.failing.clear()
        NetworkAdapterStandIn.silent.clear()
        server.events.clear()
        AdSdk.setEnabled(true)
        AdSdk.init(SdkEnv.DEFAULT, SdkConfig.Builder().setAppId(appId).setChannel("key").setEnabled(true).build())
        await("config") { RemoteConfigStore.getInstance().isLoaded }
    }

    /** The platforms of this app's recorded events of a kind (late reports of earlier tests left out). */
    fun platforms(kind: String) = server.events(kind).filter { it.get("appId")?.asString == app }.map { it.get("platform").asString }
}
