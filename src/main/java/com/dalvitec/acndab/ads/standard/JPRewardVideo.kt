/*
 * Shows a WindMill rewarded video for luckId, using the ad object that AdRewardFaction returns.
 * onLoad reports the request, attaches a listener, and then either shows a ready ad or starts
 * loading it. A load success calls onShow, and a load or play error calls onRecycle.
 * mRewardVideoAd is set in onLoad and used by every later step. After a close, preload asks a new
 * SigmobAPAdManager to load the next rewarded video.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import com.dalvitec.acndab.SigmobAPAdManager
import com.dalvitec.acndab.ads.cache.AdRewardFaction
import com.dalvitec.acndab.ads.listener.JPRewardVideoListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.solrato.base.JPSky
import com.solrato.base.mode.JPAdError
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd

class JPRewardVideo(activity: Activity) : JPBaseParams(activity) {
    lateinit var mRewardVideoAd: WMRewardAd
    private val TAG="Reward_Ad"
    override fun onLoad() {

        try {
            postListener.onRequest(luckId)
            mRewardVideoAd = AdRewardFaction.getReward(luckId,activity)
            //监听广告加载状态回调
            mRewardVideoAd.rewardedAdListener = createListener(false)
            if(mRewardVideoAd.isReady){
                //广告已准备好，可立即播放
                JPRewardVideoListener.logger.debug("RewardAd is ready to show.")
                onShow()
            }else{
                //广告还未准备好，发起拉取
                JPRewardVideoListener.logger.debug("load RewardAd is ready to show.")
                loadRewardAd()
            }
        } catch (e: Exception) {
            // Any exception in the steps above, including one from getReward, is reported with
            // code "-1" and the exception message. onRecycle then detaches the listener if the ad
            // was already set.
            postListener.onFail(JPAdError(luckId,"-1",e.message), JPAdInfoFactory.create(luckId, null))
            onRecycle()
        }
    }

    override fun onRecycle() {
        // The listener is detached so that SDK callbacks arriving after recycle no longer reach
        // this instance. It is not yet set when onLoad failed before getting the ad.
        if (::mRewardVideoAd.isInitialized) mRewardVideoAd.rewardedAdListener  = null
        super.onRecycle()
    }

    override fun onShow() {
        val params = HashMap<String, String>()
        //获取User Id
        params["user_id"] = JPSky.userId
        // custom_data joins three values with commas. For example, appSource "a", cnl "b" and
        // version "1" give "a,b,1".
        params["custom_data"] = JPSky.appSource+","+JPSky.cnl+","+JPSky.version
        // mRewardVideoAd is lateinit, so calling onShow before onLoad has set it throws
        // UninitializedPropertyAccessException.
        mRewardVideoAd.show(activity, params)
    }


    private fun createListener(preload:Boolean): JPRewardVideoListener {
        return object  : JPRewardVideoListener(postListener,luckId,luckTypeId,status,activity.javaClass){
            override fun onVideoAdClosed(adInfo: AdInfo?) {
                super.onVideoAdClosed(adInfo)
                // A close starts the next preload only on a listener made with preload false, and
                // never when status is 1.
                if(status!=1&&!preload){
                    preload()
                }
            }

            override fun onVideoAdLoadError(error: WindMillError?, message: String?) {
                super.onVideoAdLoadError(error, message)
                onRecycle()
            }

            override fun onVideoAdLoadSuccess(adId: String?) {
                super.onVideoAdLoadSuccess(adId)
                // With preload false, a finished load shows the ad at once. With preload true, the
                // ad is not shown but stored in AdRewardFaction under luckId.
                if(!preload) {
                    onShow()
                }else{
                    AdRewardFaction.add(luckId,mRewardVideoAd)
                }
            }

            override fun onVideoAdPlayError(error: WindMillError?, message: String?) {
                super.onVideoAdPlayError(error, message)
                onRecycle()
            }

            override fun onVideoAdPlayStart(adInfo: AdInfo?) {
                super.onVideoAdPlayStart(adInfo)
            }


        }
    }
    private fun loadRewardAd(){
        //广告还未准备好，发起拉取
        if (!mRewardVideoAd.isReady) {
            mRewardVideoAd.loadAd()
        }
    }

    fun preload(){
        SigmobAPAdManager().loadRewardVideo(activity, luckId,null)
    }

}
