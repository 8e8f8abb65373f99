/*
 * Configures the WindMill SDK for the app and preloads interstitial and reward ads. init limits
 * which device data the SDK may read, sets the user, consent and debug flags, and starts the SDK
 * with the given app id. preloadAd walks the requested id-to-type map and hands each interstitial
 * or reward id that is not yet ready to SigmobAPAdManager, which reports results to the given
 * callback.
 */
package com.dalvitec.acndab

import android.app.Activity
import android.location.Location
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.cache.AdRewardFaction
import com.google.auto.service.AutoService
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.listener.LuckHelperFactory
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.JPSky
import com.solrato.base.mode.LuckTypeId
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WMCustomController
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillUserAgeStatus

@AutoService(LuckHelperFactory::class)
class SigmobLuckHelper : LuckHelperFactory {

    /**
     * The config and the shared WindMillAd options are all set before startWithAppId is called; a
     * null luckParam passes a null context and app id through to it.
     */
    override fun init(luckParam: LuckHelpParam?) {
        val adConfig = WMAdConfig.Builder()
            .customController(object : WMCustomController() {
                override fun isCanUseAppList(): Boolean {
                    return false
                }

                override fun getMacAddress(): String {
                    return ""
                }

                override fun getAndroidId(): String {
                    return ""
                }

                override fun isCanUseLocation(): Boolean {
                    return false
                }

                // Returns an empty Location under a named provider, since location use is refused
                // above.
                override fun getLocation(): Location {
                    return Location("CustomProvider")
                }

                override fun isCanUseAndroidId(): Boolean {
                    return false
                }

                override fun getDevImei(): String {
                    return ""
                }

                override fun getDevOaid(): String {
                    // The OAID from JPSky is the only device identifier handed to the SDK.
                    return JPSky.getOaid()
                }


                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                override fun isCanUseWifiState(): Boolean {
                    return false
                }

                override fun isCanUsePermissionRecordAudio(): Boolean {
                    return false
                }

                override fun isCanUseWriteExternal(): Boolean {
                    return true
                }

            })
            .build()
        // 设置用户年龄
        WindMillAd.sharedAds().setUserAge(18)
        // 设置用户成年标识
        WindMillAd.sharedAds().isAdult = true
        // 设置是否开启个性化推荐
        WindMillAd.sharedAds().isPersonalizedAdvertisingOn = true
        // 设置该用户是否是受限用户
        WindMillAd.sharedAds().setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO)
        // 设置是否开启debug模式
        val logDebug = JPSky.isLogDebug()
        WindMillAd.sharedAds().debugEnable = logDebug
        // 设置GDPR同意状态
        WindMillAd.sharedAds().setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)
        WindMillAd.sharedAds().startWithAppId(luckParam?.context, luckParam?.appId, adConfig)
    }

    /**
     * 预加载广告
     * @param context 上下文
     * @param mMap 需要加载的广告
     */
    override fun preloadAd(
        context: Activity?,
        mMap: Map<String, LuckTypeId>?,
        adSourceLister: JPResultCallBack?
    ) {

        // A null activity or map preloads nothing, and within the map only REWARD and INSERT
        // entries start a load while any other type is skipped.
        if (context != null && mMap != null) {
            for (entry in mMap.entries) {
                when {
                    entry.value == LuckTypeId.REWARD -> preloadReward(
                        entry,
                        context,
                        adSourceLister
                    )
                    entry.value == LuckTypeId.INSERT -> preloadInterstitial(
                        entry,
                        context,
                        adSourceLister
                    )
                }

            }
        }
    }

    fun preloadInterstitial(
        it: Map.Entry<String, LuckTypeId>,
        context: Activity,
        adSourceLister: JPResultCallBack?
    ) {
        // An id that is already ready is skipped. Otherwise a new SigmobAPAdManager runs the load,
        // which works per call because that class holds no fields and keeps its ads in the Faction
        // caches.
        if (AdInterstitialFaction.isReady(it.key)) {
            return
        }
        SigmobAPAdManager().loadInterstitial(context, it.key, adSourceLister)
    }

    fun preloadReward(
        it: Map.Entry<String, LuckTypeId>,
        context: Activity,
        adSourceLister: JPResultCallBack?
    ) {
        // Reward ids follow the same skip-if-ready rule and load through loadRewardVideo.
        if (AdRewardFaction.isReady(it.key)) {
            return
        }
        SigmobAPAdManager().loadRewardVideo(context, it.key, adSourceLister)
    }
}
