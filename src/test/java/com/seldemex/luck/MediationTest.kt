/*
 * Robolectric tests of ad mediation: loading, showing, caching and reporting interstitial, reward,
 * native and splash ads through LuckSource, APAdManager, LuckCore and the WindMillAd test double.
 * setUp points the hosts at the test server and sets its tracked event codes and an ad config with
 * four sigmob slots. It then opens the home screen and refreshes the ad config synchronously.
 * tearDown puts back the earlier config and clears WindMillAd's no-fill and custom tables and the
 * cached in1 and rw1 ads, so no state leaks between tests. Callbacks are recorded by method name
 * through a dynamic proxy, and uploaded analytics are read back from the server's logs.
 */
package com.seldemex.luck

import ad.sdk.AdSdkTestEnv
import android.content.Intent
import app.config.remote.RemoteConfigStore
import android.os.Looper
import android.widget.FrameLayout
import com.allalor.convenient.quick.scanner.AppTestEnv
import com.allalor.convenient.quick.scanner.R
import com.allalor.convenient.quick.scanner.ui.alltool.WebResouceActivity
import com.allalor.convenient.quick.scanner.ui.main.MainActivitySI
import com.app.usage.LuckCore
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.cache.AdRewardFaction
import com.app.usage.LuckParam
import com.seldemex.luck.activity.SplashDialogActivity
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.ext.APAdManager
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.BaseTestEnv
import com.solrato.base.BaseTestEnv.await
import com.solrato.base.JPSky
import com.solrato.base.core.track.TrackConfig
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.data.JPLuck
import com.solrato.base.jpok.JPOk
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId
import com.solrato.base.mode.YLuckRelevantEntry
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediationTest {
    /**
     * The app key under which setUp stores tracked events and ad config on the server, and with
     * which it refreshes the config.
     */
    private val app = "YOUR_JP_APP_KEY"
    /**
     * The same codes go to the server and to TrackConfig, and the codes looked up through
     * uploaded() are among them.
     */
    private val adEvents = listOf("100000", "400102", "400103", "400104", "400105", "400107", "900201")
    private lateinit var main: MainActivitySI
    /**
     * The config held before this test, restored in tearDown.
     */
    private lateinit var loaded: YLuckRelevantEntry

    /** Every JPResultCallBack event by name (on hears each as it comes). */
    private class Events(val on: (String) -> Unit = {}) {
        // A thread-safe list, so callbacks from other threads can append while the test reads the
        // names.
        val names = CopyOnWriteArrayList<String>()
        // The proxy answers every JPResultCallBack method by returning null, which holds only for
        // methods that return nothing or an object; hashCode, equals and toString are answered
        // directly and are not recorded.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JPResultCallBack::class.java)) { _, m, _ ->
            when (m.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "events"
                else -> { names += m.name; on(m.name); null }
            }
        } as JPResultCallBack
    }

    @Before
    fun setUp() {
        AppTestEnv.pointHosts()
        BaseTestEnv.server.setTrackEvents(app, adEvents)
        // Slots: splash sp1, interstitial in1 at save_inter, reward rw1 at save_reward, and native
        // nat1 at home_banner with luckTypeId 3.
        BaseTestEnv.server.setAdConfig(app, """{"channelSwitch":{"channelSwitchConfig":{"platforms":["nature"]}},"appLuck":[
            {"mluckTypeId":"SPLASH","luckId":"sp1","luckTypeId":1,"luckSource":"sigmob","positionId":""},
            {"mluckTypeId":"INSERT","luckId":"in1","luckTypeId":2,"luckSource":"sigmob","positionId":"save_inter"},
            {"mluckTypeId":"REWARD","luckId":"rw1","luckTypeId":5,"luckSource":"sigmob","positionId":"save_reward"},
            {"luckId":"nat1","luckTypeId":3,"luckSource":"sigmob","positionId":"home_banner","adScene":"3"}]}""")
        main = AppTestEnv.startToHome()
        // The sync workers run once a process; this is their ad-config step, for this test's config.
        loaded = JPLuck.conf
        // Blocks until the refresh ends, so the tests see this config and not the one loaded
        // earlier.
        runBlocking(Dispatchers.IO) { JPOk.refreshLuck(app, JPSky.version, JPSky.cnl, true) }
        TrackConfig.trackEvents(adEvents.toSet())
    }

    @After
    fun tearDown() {
        AppTestEnv.finish()
        // Puts back the config saved in setUp.
        JPLuck.conf = loaded
        WindMillAd.noFill.clear()
        WindMillAd.customNetworks.clear()
        WindMillAd.customPlacements.clear()
        // The cached ads of these slots would otherwise count as ready in the next test.
        AdInterstitialFaction.remove("in1")
        AdRewardFaction.remove("rw1")
    }

    /**
     * Runs the main looper with the clock moved on by the given seconds; 0 runs only what is
     * already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /**
     * Builds and loads one LuckSource for the bean with a recording callback, then runs the looper
     * once.
     */
    private fun request(bean: JPBean): Events = Events().also {
        LuckSource.Builder(main, bean).setYResultCallBack(it.callback).builder().load()
        idle()
    }

    /** The uploaded ad events of this code and slot that the given screen made. */
    private fun uploaded(event: String, luckId: String?, page: String = MainActivitySI::class.java.name) = BaseTestEnv.server.logs().filter {
        // A null luckId matches any slot; the screen defaults to the home activity.
        it.get("event_cd")?.asString == event && it.get("p:ad_page")?.asString == page && (luckId == null || it.get("p:ad_placement_id")?.asString == luckId)
    }

    @Test
    fun c1_c7_theStartStartsWindMillWithThePrivacyControllerAndTheHomeBannerShowsItsSlot() {
        val ads = WindMillAd.sharedAds()
        // The app id comes from the app's own start, not from setUp.
        assertEquals("YOUR_LUCK_APP_ID", ads.appId)
        assertTrue(ads.isAdult)
        assertEquals(WindMillConsentStatus.ACCEPT, ads.userGDPRConsentStatus)
        val privacy = ads.config.customController
        assertFalse(privacy.isCanUseAppList)
        assertEquals(JPSky.getOaid(), privacy.devOaid)

        // Telling the home fragment it is visible is what loads and places the banner.
        AppTestEnv.home(main).onHiddenChanged(false)
        idle()
        val view = AppTestEnv.home(main).requireView()
        // The banner goes only into the first container.
        assertEquals(1, view.findViewById<FrameLayout>(R.id.fl_a_container).childCount)
        assertEquals(0, view.findViewById<FrameLayout>(R.id.fl_a_container2).childCount)
        assertTrue(APAdManager.isAdReadyForNative("nat1", main))
        await("banner shown reported") { uploaded("400102", "nat1").isNotEmpty() }
    }

    @Test
    fun c2_c3_c5_interstitialLoadsShowsReportsAndIsReloadedForTheNextRequest() {
        idle(5)
        val first = request(JPDetailHelper.findXBeanByPositionId("save_inter")!!)
        // No ad is cached yet, so the first request loads before it shows.
        assertEquals(listOf("onRequest", "onAdLoadSuccess", "onAdShow"), first.names)
        // The fake ad closes after SHOW_MS, so moving the clock on by that many whole seconds
        // closes it.
        idle(WindMillAd.SHOW_MS / 1000)
        assertEquals("onAdClose", first.names.last())
        // The close has already loaded in1 again for the next request.
        assertTrue(APAdManager.isAdReadyForInterstitial("in1", main))
        // The load, show and play-end events (400107, 400102, 400105) for in1 must all be uploaded
        // from the home screen.
        await("load, show and play reported") { uploaded("400107", "in1").isNotEmpty() && uploaded("400102", "in1").isNotEmpty() && uploaded("400105", "in1").isNotEmpty() }
        val playEnd = uploaded("400105", "in1").last()
        // The clock moves in whole seconds, so the reported play time is SHOW_MS plus less than
        // one second.
        assertTrue(playEnd.get("p:duration").asLong in WindMillAd.SHOW_MS until WindMillAd.SHOW_MS + 1000)

        val preload = Events()
        APAdManager.loadInterstitial(main, "in1", preload.callback)
        // With in1 cached, the load reports success at once, with no looper run.
        assertEquals(listOf("onAdLoadSuccess"), preload.names)
        assertTrue(APAdManager.isAdReadyForInterstitial("in1", main))

        val second = request(JPDetailHelper.findXBeanByPositionId("save_inter")!!)
        // The second request is served from the cache, so no load success comes between request
        // and show.
        assertEquals(listOf("onRequest", "onAdShow"), second.names)
        // Showing used up the cached ad, and no reload has run yet.
        assertFalse(APAdManager.isAdReadyForInterstitial("in1", main))
    }

    @Test
    fun c2_c3_preloadedRewardIsShownFromTheCacheAndAFailedLoadReachesTheCallerAndTheAnalytics() {
        val preload = Events()
        LuckHelper.preloadAd(main, mapOf("rw1" to LuckTypeId.REWARD, "in_pre" to LuckTypeId.INSERT, "sp_pre" to LuckTypeId.SPLASH), preload.callback)
        idle()
        // Three slots are asked for but only two successes are reported, and only the reward and
        // interstitial ones are checked as ready.
        assertEquals(listOf("onAdLoadSuccess", "onAdLoadSuccess"), preload.names)
        assertTrue(APAdManager.isAdReadyForReward("rw1", main) && APAdManager.isAdReadyForInterstitial("in_pre", main))
        val reward = request(JPDetailHelper.findXBeanByPositionId("save_reward")!!)
        idle(WindMillAd.SHOW_MS / 1000)
        // Served from the cache: no load step, and the reward comes before the close.
        assertEquals(listOf("onRequest", "onAdShow", "onReward", "onAdClose"), reward.names)

        // Ids in noFill get no fill from the fake WindMill.
        WindMillAd.noFill += "rw_none"
        // The bean is built directly for a slot that is not in the config.
        val failed = request(JPBean(LuckTypeId.REWARD, "rw_none"))
        assertEquals(listOf("onRequest", "onFail"), failed.names)
        assertFalse(APAdManager.isAdReadyForReward("rw_none", main))
        // The failure is uploaded as 400103 for the failing slot.
        await("failure reported") { uploaded("400103", "rw_none").isNotEmpty() }
    }

    @Test
    fun c2_loadsTellTheCallerWithTheAdReadyAndAPreloadedNativeIsShownFromTheCache() {
        var ready = false
        // Checks readiness at the moment the load callback fires, which proves the ad was cached
        // before the caller was told.
        val reward = Events { ready = APAdManager.isAdReadyForReward("rw1", main) }
        val native = Events()
        val none = Events()
        val splash = Events()
        WindMillAd.noFill += "nat_none"
        APAdManager.loadRewardVideo(main, "rw1", reward.callback)
        APAdManager.loadNative(main, "nat_pre", native.callback)
        APAdManager.loadNative(main, "nat_none", none.callback)
        APAdManager.loadSplash(main, "sp_pre", splash.callback)
        idle()
        assertEquals(listOf("onAdLoadSuccess"), reward.names)
        assertTrue(ready)
        assertEquals(listOf("onAdLoadSuccess"), native.names)
        // A no-fill on a plain load gives onAdLoadFail, while a failed request gives onFail.
        assertEquals(listOf("onAdLoadFail"), none.names)
        assertEquals(listOf("onAdLoadSuccess"), splash.names)

        val shown = Events()
        // luckTypeId 3, the native type of the config, makes this bean take the native path, and
        // it is served from the nat_pre cache.
        LuckSource.Builder(main, JPBean(LuckTypeId.SPLASH, "nat_pre").also { it.luckTypeId = 3 }).setViewGroup(FrameLayout(main)).setYResultCallBack(shown.callback).builder().load()
        idle()
        // Shown from the cache at once; the exposure starts the next load.
        assertEquals(listOf("onRequest", "onAdShow", "onAdLoadSuccess"), shown.names)
    }

    @Test
    fun c3_aSplashIntoAContainerWithoutLayoutParamsFailsWithoutACrash() {
        val splash = Events()
        // The FrameLayout has no parent and so no layout params; the failure comes at once, before
        // any looper run.
        LuckSource.Builder(main, JPBean(LuckTypeId.SPLASH, "sp1")).setViewGroup(FrameLayout(main)).setYResultCallBack(splash.callback).builder().load()
        assertEquals(listOf("onRequest", "onFail"), splash.names)
    }

    @Test
    fun c7_aResultScreenShowsTheInterstitialSlotAsItOpensAndSavesOnlyAfterTheRewardCloses() {
        // The result screen gets about:blank as its "data" extra.
        val web = Robolectric.buildActivity(WebResouceActivity::class.java, Intent(main, WebResouceActivity::class.java).putExtra("data", "about:blank")).setup().get()
        idle()
        // Any slot counts, as long as the show event names this screen.
        await("shown on the result screen") { uploaded("400102", null, WebResouceActivity::class.java.name).isNotEmpty() }
        var saved = false
        // The save callback waits for the reward ad to close.
        web.loadAdvertisement2(web) { saved = true }
        idle()
        // Running the looper alone does not save.
        assertFalse(saved)
        idle(WindMillAd.SHOW_MS / 1000)
        // Moving the clock on by the show time closes the ad and saves.
        assertTrue(saved)
    }

    @Test
    fun c4_splashDialogShowsTheSplashAdAndClosesWithIt() {
        SplashDialogActivity.showSplashDialogActivity(main)
        // Robolectric only records the start, so the intent is taken from the shadow and the
        // activity is built by hand.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SplashDialogActivity::class.java.name, intent.component!!.className)
        val dialog = Robolectric.buildActivity(SplashDialogActivity::class.java, intent).setup().get()
        idle()
        val container = dialog.findViewById<FrameLayout>(com.ndg.luck.R.id.fl_container)
        // The splash ad view sits in the dialog's container.
        assertEquals(1, container.childCount)
        assertFalse(dialog.isFinishing)
        idle(WindMillAd.SHOW_MS / 1000)
        // When the ad closes, its view is removed and the dialog finishes.
        assertEquals(0, container.childCount)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun b6_luckCoreRoutesBySourceAndRefusesAnUnknownOne() {
        var interstitial: com.app.usage.Luck.Interstitial? = null
        // The setup block calls load(null) itself and keeps the instance, which reports loading
        // until the looper runs.
        LuckCore.interstitial(main, LuckParam("sigmob", "in_core", LuckTypeId.INSERT, "p1"), { load(null); interstitial = this })
        assertTrue(interstitial!!.isLoading())
        idle()
        assertTrue(interstitial!!.isReady())
        assertFalse(interstitial!!.isLoading())
        var error: Throwable? = null
        // An unknown source goes to the error block as IllegalAccessException.
        LuckCore.reward(main, LuckParam("other", "r", LuckTypeId.REWARD, "p2"), { }, { error = this })
        assertTrue(error is IllegalAccessException)
    }

    @Test
    fun c6_theInTreeSdkStartsAsACustomNetworkAndFillsAMediationRewardThroughItsAdapter() {
        val sdk = AdSdkTestEnv.server
        // Two VK sources at price 9 are set up for rs_app, one reward and one interstitial
        // placement.
        sdk.clearApp("rs_app")
        sdk.addSource("rs_app", 2, "rs_reward", "VK", 9f, false)
        sdk.addSource("rs_app", 3, "rs_inter", "VK", 9f, false)
        AdSdkManager.configUrl = sdk.configUrl()
        AdSdkManager.bidUrl = sdk.bidUrl()
        // Dropping the stored instance makes the in-tree SDK load its config again from the URLs
        // just set.
        RemoteConfigStore.instance = null
        // The adapter class is started with custom_info, which carries the app id and key.
        WindMillAd.customNetworks["com.luck.rs.RSCustomAdapterProxy"] = mapOf("custom_info" to """{"appId":"rs_app","appKey":"key"}""")
        // These map WindMill ids to adapter classes and in-tree placement ids.
        WindMillAd.customPlacements["rw_rs"] = WindMillAd.CustomPlacement("com.luck.rs.custom.RSCustomerReward", mapOf("placementId" to "rs_reward"))
        WindMillAd.customPlacements["in_rs"] = WindMillAd.CustomPlacement("com.luck.rs.custom.RSCustomerInterstitial", mapOf("placementId" to "rs_inter"))
        LuckHelper.init(RuntimeEnvironment.getApplication(), "YOUR_LUCK_APP_ID", "", false)
        // The network from the config is the only custom adapter, and it started.
        assertEquals(true, WindMillAd.sharedAds().customAdapters.single().initSuccess)
        await("in-tree config") { RemoteConfigStore.getInstance().isLoaded }

        val reward = Events()
        LuckSource.Builder(main, JPBean(LuckTypeId.REWARD, "rw_rs")).setYResultCallBack(reward.callback).builder().load()
        // The in-tree SDK answers across threads, so the test waits rather than running the looper
        // once.
        await("rewarded") { "onReward" in reward.names }
        assertEquals(listOf("onRequest", "onAdLoadSuccess", "onAdShow", "onReward"), reward.names)
        val shown = { sdk.events("ad_imp").filter { it.get("appId")?.asString == "rs_app" }.map { it.get("platform").asString } }
        await("exposure reported") { shown().isNotEmpty() }
        // One more second must not add a second exposure: the list must still hold exactly one VK
        // entry.
        idle(1)
        assertEquals(listOf("VK"), shown())

        val inter = Events()
        APAdManager.loadInterstitial(main, "in_rs", inter.callback)
        await("interstitial loaded") { inter.names.isNotEmpty() }
        idle(1)
        assertEquals(listOf("onAdLoadSuccess"), inter.names)
        // One win notice an ad, once it has won its auction.
        assertEquals(2, sdk.events("ad_fill").count { it.get("appId")?.asString == "rs_app" })
    }

    @Test
    fun c6_windMillStartsTheCustomNetworksOfItsConfig() {
        WindMillAd.customNetworks["com.luck.zy.ZYCustomAdapterProxy"] = mapOf("custom_info" to """{"appId":"zy1"}""")
        LuckHelper.init(RuntimeEnvironment.getApplication(), "app2", "", false)
        // The custom_info with an appId starts the network, which gets that id and turns
        // personalization off.
        assertEquals(true, WindMillAd.sharedAds().customAdapters.single().initSuccess)
        assertEquals("zy1", adnetwork.sdk.api.AdSdk.getAppId())
        assertFalse(adnetwork.sdk.api.AdSdk.isAdPersonalization())

        // With no custom_info entry, the next start reports a failed adapter.
        WindMillAd.customNetworks["com.luck.zy.ZYCustomAdapterProxy"] = mapOf("app" to "x")
        LuckHelper.init(RuntimeEnvironment.getApplication(), "app2", "", false)
        assertEquals(false, WindMillAd.sharedAds().customAdapters.single().initSuccess)
    }
}
