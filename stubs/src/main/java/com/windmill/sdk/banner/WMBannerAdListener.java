// Stand-in for WindMill's banner callbacks (the SDK is not served).
package com.windmill.sdk.banner;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMBannerAdListener {
    void onAdLoadSuccess(String placementId);
    void onAdShown(AdInfo adInfo);
    void onAdClicked(AdInfo adInfo);
    void onAdClosed(AdInfo adInfo);
    void onAdAutoRefreshed(AdInfo adInfo);
    void onAdLoadError(WindMillError error, String placementId);
    void onAdAutoRefreshFail(WindMillError error, String placementId);
}
