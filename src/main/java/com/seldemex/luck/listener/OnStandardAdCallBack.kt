/*
 * Receives an ad's lifecycle events: show, dismiss and click, plus whether a reward video was
 * watched to the end. Each event may carry a null JPATAdInfo.
 */
package com.seldemex.luck.listener

import com.solrato.base.mode.JPATAdInfo

interface OnStandardAdCallBack {
    /**
     * 当广告位展示成功
     */
    fun onAdShow(ad: JPATAdInfo?)

    /**
     * 广告关闭的时候触发调用回调
     */
    fun onAdDismiss(ad: JPATAdInfo?)

    /**
     * 当广告被点击时调用回调
     */
    fun onAdClick(ad: JPATAdInfo?)

    /**
     * 当用户完成完整的观看视频时调用
     */
    fun onRewardComplete(ad: JPATAdInfo?)

    /**
     * 当用户没有完成完整的观看视频时调用
     */
    fun onRewardNoComplete(ad: JPATAdInfo?)
}
