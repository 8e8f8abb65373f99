/*
 * Maps each ad kind to a SigmobLuck subclass that holds an activity, a LuckParam and a kind
 * number. load starts an APAdManager preload for param.luckId, isReady asks APAdManager, and show
 * builds a LuckSource for the same slot and loads it into the container. prepare swaps in a newer
 * activity or container and should come before load. A missing appId or appKey reaches the helper
 * as an empty string.
 */
package com.dalvitec.acndab

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.app.usage.Luck
import com.app.usage.LuckInitAdapter
import com.app.usage.LuckParam
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.ext.APAdManager
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.mode.JPBean

/**
 * LuckCore's adapter for the "sigmob" source: starts WindMill, preloads through APAdManager and
 * shows through LuckSource.
 */
class SigmobLuckAdapter : LuckInitAdapter {
    override fun name() = "sigmob"

    override fun init(ctx: Context, params: Map<String, String>) =
        SigmobLuckHelper().init(LuckHelpParam(ctx, params["appId"].orEmpty(), params["appKey"].orEmpty()))

    override fun splash(activity: Activity, container: ViewGroup, param: LuckParam): Luck.Splash = SigmobSplash(activity, param, container)
    override fun banner(activity: Activity, param: LuckParam): Luck.Banner = SigmobBanner(activity, param)
    override fun interstitial(activity: Activity, param: LuckParam): Luck.Interstitial = SigmobInterstitial(activity, param)
    override fun native(activity: Activity, param: LuckParam): Luck.Native = SigmobNative(activity, param)
    override fun reward(activity: Activity, param: LuckParam): Luck.Reward = SigmobReward(activity, param)
}

/** One slot's ad of kind luckTypeId (LuckSource's numbers); loading lasts from load until it is ready. */
abstract class SigmobLuck(protected var activity: Activity, private val param: LuckParam, private val luckTypeId: Int, protected var container: ViewGroup?) : Luck {
    /**
     * True from start until show or recycle. isLoading also turns false once the ad is ready.
     */
    private var loading = false
    private var source: LuckSource? = null

    protected fun start() {
        loading = true
        // The kind numbers are 1 for splash, 2 for interstitial, 5 for reward, and anything else
        // takes the native calls. Banner and native both pass 3, so they share the native path
        // here and in isReady.
        when (luckTypeId) {
            1 -> APAdManager.loadSplash(activity, param.luckId, null)
            2 -> APAdManager.loadInterstitial(activity, param.luckId, null)
            5 -> APAdManager.loadRewardVideo(activity, param.luckId, null)
            else -> APAdManager.loadNative(activity, param.luckId, null)
        }
    }

    override fun isReady() = when (luckTypeId) {
        1 -> APAdManager.isAdReadyForSplash(param.luckId, activity)
        2 -> APAdManager.isAdReadyForInterstitial(param.luckId, activity)
        5 -> APAdManager.isAdReadyForReward(param.luckId, activity)
        else -> APAdManager.isAdReadyForNative(param.luckId, activity)
    }

    /**
     * Example: right after start, with nothing ready, this is true; once APAdManager reports ready
     * it is false even though loading is still set.
     */
    override fun isLoading() = loading && !isReady()

    override fun show() {
        loading = false
        // The bean is built with param.luckTypeId, then its luckTypeId is replaced by this class's
        // kind number.
        val bean = JPBean(param.luckTypeId, param.luckId).also { it.luckTypeId = luckTypeId; it.positionId = param.positionId; it.luckSource = param.source }
        // Every show builds and loads a new LuckSource and keeps only the latest one for recycle.
        source = LuckSource.Builder(activity, bean).setViewGroup(container).builder().also { it.load() }
    }

    override fun recycle() {
        loading = false
        source?.destroy()
    }
}

class SigmobSplash(activity: Activity, param: LuckParam, container: ViewGroup) : SigmobLuck(activity, param, 1, container), Luck.Splash {
    /**
     * Replaces the activity and container given at construction; scenario is not used.
     */
    override fun prepare(activity: Activity, container: ViewGroup, scenario: String?) {
        this.activity = activity
        this.container = container
    }

    /**
     * width, height and extra are ignored; only the kind and slot decide the preload.
     */
    override fun load(width: Int, height: Int, extra: Map<String, Any>?) = start()
}

class SigmobBanner(activity: Activity, param: LuckParam) : SigmobLuck(activity, param, 3, null), Luck.Banner {
    override fun prepare(container: ViewGroup, params: ViewGroup.LayoutParams) {
        // The layout params are set on the container itself, not on an ad view.
        container.layoutParams = params
        this.container = container
    }

    override fun load(extra: Map<String, Any>?) = start()
}

class SigmobNative(activity: Activity, param: LuckParam) : SigmobLuck(activity, param, 3, null), Luck.Native {
    override fun prepare(activity: Activity, container: ViewGroup, scenario: String?) {
        this.activity = activity
        this.container = container
    }

    override fun load(extra: Map<String, Any>?) = start()
}

class SigmobInterstitial(activity: Activity, param: LuckParam) : SigmobLuck(activity, param, 2, null), Luck.Interstitial {
    /**
     * The full-screen kinds keep a null container, so show gives LuckSource none.
     */
    override fun prepare(activity: Activity, scenario: String?) {
        this.activity = activity
    }

    override fun load(extra: Map<String, Any>?) = start()
}

class SigmobReward(activity: Activity, param: LuckParam) : SigmobLuck(activity, param, 5, null), Luck.Reward {
    override fun prepare(activity: Activity, scenario: String?) {
        this.activity = activity
    }

    override fun load(extra: Map<String, Any>?) = start()
}
