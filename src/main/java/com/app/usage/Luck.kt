/*
 * Common interface for five variants that share recycle, isReady, isLoading and show; each variant
 * adds a prepare step taking its host activity or views and a load step taking an optional extras
 * map.
 */
package com.app.usage

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep

@Keep
interface Luck {
    fun recycle()

    fun isReady(): Boolean
    fun isLoading(): Boolean
    fun show()
    interface Banner: Luck {
        fun prepare(container: ViewGroup, params: ViewGroup.LayoutParams)

        fun load(extra: Map<String, Any>? = null)
    }
    interface Splash: Luck {

        fun prepare(activity: Activity, container: ViewGroup, scenario: String?)

        /**
         * Splash alone loads with an explicit width and height besides the extras, which default
         * to null.
         */
        fun load(width: Int, height: Int, extra: Map<String, Any>? = null)
    }
    interface Native: Luck {
        fun prepare(activity: Activity, container: ViewGroup, scenario: String?)
        fun load(extra: Map<String, Any>? = null)
    }
    interface Interstitial: Luck {
        fun prepare(activity: Activity, scenario: String?)
        fun load(extra: Map<String, Any>? = null)
    }
    interface Reward : Luck {
        fun load(extra: Map<String, Any>? = null)
        fun prepare(activity: Activity, scenario: String?)
    }
}
