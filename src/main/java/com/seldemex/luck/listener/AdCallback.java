/*
 * Declares the events an ad consumer receives: show, close, click, video start and end, and
 * reward. It also covers the per-source load stages (attempt, bidding, fill), the overall load
 * success or failure, and request and failure notices. Most events carry a JPATAdInfo describing
 * the ad source, and failures also carry a JPAdError.
 */
package com.seldemex.luck.listener;

import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * description: 广告回调
 */
public interface AdCallback {

    void onAdShow(String adSourceId, JPATAdInfo atAdInfo);  //展示开始
    void onAdClose(String adSourceId, JPATAdInfo atAdInfo);
    void onAdClick(String adSourceId, JPATAdInfo atAdInfo);
    void onAdVideoStart(String adSourceId);
    void onAdVideoEnd(String adSourceId);
    void onReward(String adSourceId, JPATAdInfo atAdInfo); //得奖
    void onRewardNoComplete(JPATAdInfo atAdInfo);

    void onAdSourceAttempt(JPATAdInfo atAdInfo); //开始加载
    void onAdSourceBiddingAttempt(JPATAdInfo atAdInfo); //加载竞价
    void onAdSourceBiddingFilled(JPATAdInfo atAdInfo); //加载竞价成功
    void onAdSourceBiddingFail(JPATAdInfo atAdInfo, JPAdError errorMsg); //加载竞价失败
    void onAdSourceLoadFilled(JPATAdInfo atAdInfo); //加载填充成功
    void onAdSourceLoadFail(JPATAdInfo atAdInfo, JPAdError errorMsg); //加载填充失败
    void onAdLoadSuccess(String adType);  //总加载成功
    void onAdLoadFail(String adSourceId, JPAdError errorMsg); //总加载失败
    void onRequest(String adSourceId);
    void onFail(JPAdError errorMsg);
}
