// Stand-in for WindMill's splash request (the SDK is not served).
package com.windmill.sdk.splash;

import java.util.HashMap;
import java.util.Map;

public class WMSplashAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options == null ? new HashMap<>() : new HashMap<>(options);
    }

    public String getPlacementId() { return placementId; }
    public String getUserId() { return userId; }
    public Map<String, Object> getOptions() { return options; }
    public boolean getDisableAutoHideAd() { return disableAutoHideAd; }
    public void setDisableAutoHideAd(boolean disable) { disableAutoHideAd = disable; }
}
