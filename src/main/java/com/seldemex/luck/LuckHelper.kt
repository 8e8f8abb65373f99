/*
 * Finds ad and helper implementations at runtime through ServiceLoader and passes setup and
 * preload calls on to them. The ad-manager lookup is cached in a shared mutable field, so later
 * calls reuse the first provider found. The helper factory is looked up again on every call, so
 * init and preloadAd can get different instances. When no provider is registered, a lookup logs
 * and returns null, and the calls that depend on it do nothing.
 */
package com.seldemex.luck

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.core.util.context.AppContextHolder
import com.seldemex.luck.ext.APAdManagerLister
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.listener.LuckHelperFactory
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.mode.LuckTypeId
import java.util.ServiceLoader

object LuckHelper {
    /**
     * Holds the cached lookup and can also be set from outside; any non-null value here is
     * returned by apAdManagerLister without consulting ServiceLoader.
     */
    var adManagerLister: APAdManagerLister? = null

    /**
     * Returns the cached [APAdManagerLister], loading the first one found by [ServiceLoader] if none is cached yet.
     */
    @JvmStatic
    fun apAdManagerLister(): APAdManagerLister? {
        adManagerLister?.let {
            return it
        }
        val providers: ServiceLoader<APAdManagerLister>? = ServiceLoader.load(APAdManagerLister::class.java)
        providers?.let {
            // Only the first provider in iteration order is used, and the break stops any further
            // providers from being created.
            for (provider in it) {
                adManagerLister = provider
                break
            }
        }?: run {
            Log.i("LuckHelper", "APAdManagerLister==null")
            return null
        }
        adManagerLister ?: run {
            Log.i("LuckHelper", "APAdManagerLister==null")
        }
        return adManagerLister
    }

    @JvmStatic
    fun init(context: Context, appId: String, appKey: String, isC: Boolean) {
        AppContextHolder.applicationContext.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
        })

        // If no factory is found, the id and key are only logged and dropped; nothing retries the
        // setup later.
        getHelperFactory()?.init(LuckHelpParam(context, appId, appKey))?: run {
            Log.i("LuckHelper", "LuckHelperFactory==null")
        }
    }
    /**
     * Nothing is cached here, so ServiceLoader is scanned and the first provider is created again
     * on each call.
     */
    fun getHelperFactory(): LuckHelperFactory?{
        var helperFactory: LuckHelperFactory? = null
        val providers: ServiceLoader<LuckHelperFactory>? = ServiceLoader.load(LuckHelperFactory::class.java)
        providers?.let {
            for (provider in it) {
                helperFactory = provider
                break
            }
        }?: run {
            Log.i("LuckHelper", "LuckHelperFactory==null")
            return null
        }
        helperFactory ?: run {
            Log.i("LuckHelper", "LuckHelperFactory==null")
        }
        return helperFactory
    }
    /**
     * With no factory available the call returns quietly and adSourceLister is never invoked.
     */
    fun preloadAd(context: Activity?, mMap: Map<String, LuckTypeId?>, adSourceLister: JPResultCallBack) {
        getHelperFactory()?.preloadAd(context,mMap,adSourceLister)
    }

    fun preloadSplash(context: Activity?){
    }

}
