// Stand-in for WindMill's native (feed) request (the SDK is not served).
package com.windmill.sdk.natives;

import java.util.HashMap;
import java.util.Map;

public class WMNativeAdRequest {
    private final String placementId;
    private final String userId;
    private final int adCount;
    private final Map<String, Object> options;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.adCount = adCount;
        this.options = options == null ? new HashMap<>() : new HashMap<>(options);
    }

    public String getPlacementId() { return placementId; }
    public String getUserId() { return userId; }
    public int getAdCount() { return adCount; }
    public Map<String, Object> getOptions() { return options; }
}
