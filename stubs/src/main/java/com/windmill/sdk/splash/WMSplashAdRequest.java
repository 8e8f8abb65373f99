// Stand-in for WindMill's splash request (the SDK is not served).
package com.windmill.sdk.splash;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

/**
 * The flag defaults to false; WMSplashAd reads it when closing.
 */
public class WMSplashAdRequest extends WMAdRequest {
    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public boolean getDisableAutoHideAd() { return disableAutoHideAd; }
    public void setDisableAutoHideAd(boolean disable) { disableAutoHideAd = disable; }
}
