// Stand-in for WindMill's interstitial callbacks (the SDK is not served).
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMInterstitialAdListener {
    void onInterstitialAdLoadSuccess(String placementId);
    void onInterstitialAdLoadError(WindMillError error, String placementId);
    void onInterstitialAdPlayStart(AdInfo adInfo);
    void onInterstitialAdPlayEnd(AdInfo adInfo);
    void onInterstitialAdClicked(AdInfo adInfo);
    void onInterstitialAdClosed(AdInfo adInfo);
    void onInterstitialAdPlayError(WindMillError error, String placementId);
}
