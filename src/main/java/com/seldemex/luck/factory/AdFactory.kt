/*
 * Contract for creating splash, reward video, native and video parameter objects from a given
 * Activity.
 */
package com.seldemex.luck.factory

import android.app.Activity

import com.seldemex.luck.listener.JPBaseParams

interface AdFactory {
    fun createSplash(activity: Activity): JPBaseParams

    fun createRewardVideo(activity: Activity): JPBaseParams

    fun createNative(activity: Activity): JPBaseParams

    fun createVideo(activity: Activity): JPBaseParams

}
