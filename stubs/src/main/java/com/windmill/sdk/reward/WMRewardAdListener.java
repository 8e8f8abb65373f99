// Stand-in for WindMill's reward-video callbacks (the SDK is not served).
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * WMRewardAd's report sends both complete and skipped to onVideoAdPlayEnd.
 */
public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);
    void onVideoAdLoadError(WindMillError error, String placementId);
    void onVideoAdPlayStart(AdInfo adInfo);
    void onVideoAdPlayEnd(AdInfo adInfo);
    void onVideoAdClicked(AdInfo adInfo);
    void onVideoAdClosed(AdInfo adInfo);
    void onVideoAdPlayError(WindMillError error, String placementId);
    void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo);
}
