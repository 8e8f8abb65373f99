/*
 * Adds to OnStandardAdCallBack the events of loading the kind as a whole, of bidding and loading
 * per ad source, and of reward and request. Each event carries the JPATAdInfo of the source
 * involved, and failures also carry a JPAdError.
 */
package com.seldemex.luck.listener;

import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * Events of one ad kind (JPBaseParams) to the request that made it (LuckSource).
 */
public interface JPPostListener extends OnStandardAdCallBack {
    void onAdLoadSuccess(String adType);
    void onAdLoadFail(String adType, JPAdError error);
    void onAdSourceAttempt(JPATAdInfo atAdInfo);
    void onAdSourceBiddingAttempt(JPATAdInfo atAdInfo);
    void onAdSourceBiddingFilled(JPATAdInfo atAdInfo);
    void onAdSourceBiddingFail(JPATAdInfo atAdInfo, JPAdError error);
    void onAdSourceLoadFilled(JPATAdInfo atAdInfo);
    void onAdSourceLoadFail(JPATAdInfo atAdInfo, JPAdError error);
    /**
     * Unlike the app-facing onFail(errorMsg) that showAd implements, this one also carries the
     * source's info.
     */
    void onFail(JPAdError error, JPATAdInfo atAdInfo);
    void onReward(String adSourceId, JPATAdInfo atAdInfo);
    void onRequest(String adSourceId);
}
