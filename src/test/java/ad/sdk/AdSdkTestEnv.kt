package ad.sdk

import ad.sdk.core.util.config.privacy.device.ServiceConfig
import ad.sdk.core.util.entry.init.AdSdk
import adenv.setup.mode.type.SdkEnv
import app.config.remote.LocalAppListStore
import com.solrato.base.BaseTestEnv.await
import stubs.ads.NetworkAdapterStandIn
import stubs.server.AdSdkServer
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager

/** Starts the in-tree ad SDK against the server replacement, as RSCustomAdapterProxy does. */
object AdSdkTestEnv {
    val server: AdSdkServer by lazy { AdSdkServer.start() }

    fun start(appId: String) {
        AdSdkManager.configUrl = server.configUrl()
        AdSdkManager.bidUrl = server.bidUrl()
        LocalAppListStore.instance = null
        NetworkAdapterStandIn.failing.clear()
        NetworkAdapterStandIn.silent.clear()
        server.events.clear()
        AdSdk.setEnabled(true)
        AdSdk.init(SdkEnv.DEFAULT, ServiceConfig.Builder().setAppId(appId).setChannel("key").setEnabled(true).build())
        await("config") { LocalAppListStore.getInstance().isLoaded }
    }

    fun platforms(kind: String) = server.events(kind).map { it.get("platform").asString }
}
