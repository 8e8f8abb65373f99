/*
 * Supplies the native, reward video, splash and video ad objects, and builds each one new around
 * the given activity.
 */
package com.dalvitec.acndab

import android.app.Activity
import com.dalvitec.acndab.ads.standard.JPNative
import com.dalvitec.acndab.ads.standard.JPRewardVideo
import com.dalvitec.acndab.ads.standard.JPSplash
import com.dalvitec.acndab.ads.standard.JPVideo
import com.google.auto.service.AutoService
import com.seldemex.luck.factory.AdFactory
import com.seldemex.luck.listener.JPBaseParams

/**
 * AutoService registration lets a ServiceLoader lookup of AdFactory find this class.
 */
@AutoService(AdFactory::class)
class SigmobFactory : AdFactory {
    override fun createNative(activity: Activity): JPBaseParams = JPNative(activity)

    override fun createRewardVideo(activity: Activity): JPBaseParams = JPRewardVideo(activity)

    override fun createSplash(activity: Activity): JPBaseParams = JPSplash(activity)

    override fun createVideo(activity: Activity): JPBaseParams = JPVideo(activity)
}
