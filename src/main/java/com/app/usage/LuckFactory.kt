/*
 * Builds each of the five Luck variants from an Activity and a LuckParam; only splash also takes
 * its container view at creation.
 */
package com.app.usage

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep

@Keep
interface LuckFactory {
    fun splash(activity: Activity, container: ViewGroup, param: LuckParam): Luck.Splash
    fun banner(activity: Activity, param: LuckParam): Luck.Banner
    fun interstitial(activity: Activity, param: LuckParam): Luck.Interstitial
    fun native(activity: Activity, param: LuckParam): Luck.Native
    fun reward(activity: Activity, param: LuckParam): Luck.Reward
}
