/*
 * Finds every LuckInitAdapter through ServiceLoader, keys it by name(), and uses LuckParam.source
 * to choose which one builds each object. Each of the five create methods finds the factory,
 * builds the object and passes it to the caller's block. Any throwable from the lookup, the build
 * or the block itself goes to errorBlock.
 */
package com.app.usage

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import lib.logging.impl.lib.log.Logger
import java.util.ServiceLoader

object LuckCore {

    private val loader = HashMap<String, LuckInitAdapter>()

    internal val logger = Logger.getLogger("LuckManager")

    /**
     * Runs once, on first use of this object; if two adapters report the same name, the one loaded
     * later replaces the earlier entry in the map.
     */
    init {
        ServiceLoader.load(LuckInitAdapter::class.java).forEach {
            loader[it.name()] = it
            logger.info("加载广告平台:${it.name()}")
        }
    }

    private fun get(param: LuckParam): LuckFactory {
        // An unknown source throws here, inside each caller's try, so it reaches errorBlock and
        // not the caller; by default errorBlock only writes a debug log.
        return loader[param.source] ?: throw IllegalAccessException("不支持的广告供应商[${param.source}]")
    }

    fun splash(
        activity: Activity,
        container: ViewGroup,
        param: LuckParam,
        block: Luck.Splash.() -> Unit,
        errorBlock: Throwable.() -> Unit = {logger.debug("加载广告[splash]失败", this)}
    ) {
        try {
            val factory = get(param)
            block(factory.splash(activity, container, param))
        } catch (e: Throwable) {
            errorBlock(e)
        }
    }

    /**
     * Unlike the create methods, an unregistered source is ignored here, with no error and no log.
     */
    fun init(ctx: Context, source: String, params: Map<String, String>) {
        loader[source]?.init(ctx, params)
    }

    fun banner(
        activity: Activity,
        param: LuckParam,
        block: Luck.Banner.() -> Unit,
        errorBlock: Throwable.() -> Unit = {logger.debug("加载广告[banner]失败", this)}
    ) {
        try {
            val factory = get(param)
            block(factory.banner(activity, param))
        } catch (e: Throwable) {
            errorBlock(e)
        }
    }

    fun interstitial(
        activity: Activity,
        param: LuckParam,
        block: Luck.Interstitial.() -> Unit,
        errorBlock: Throwable.() -> Unit = {logger.debug("加载广告[interstitial]失败", this)}
    ) {
        try {
            val factory = get(param)
            block(factory.interstitial(activity, param))
        } catch (e: Throwable) {
            errorBlock(e)
        }
    }

    fun native(
        activity: Activity,
        param: LuckParam,
        block: Luck.Native.() -> Unit,
        errorBlock: Throwable.() -> Unit = {logger.debug("加载广告[native]失败", this)}
    ) {
        try {
            val factory = get(param)
            block(factory.native(activity, param))
        } catch (e: Throwable) {
            errorBlock(e)
        }
    }

    fun reward(
        activity: Activity,
        param: LuckParam,
        block: Luck.Reward.() -> Unit,
        errorBlock: Throwable.() -> Unit = {logger.debug("加载广告[reward]失败", this)}
    ) {
        try {
            val factory = get(param)
            block(factory.reward(activity, param))
        } catch (e: Throwable) {
            errorBlock(e)
        }
    }
}
