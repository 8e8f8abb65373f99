// Stand-in for WindMill's info on a loaded or shown ad (the SDK is not served).
package com.windmill.sdk.models;

import java.util.Map;

public class AdInfo {
    private final String placementId;
    private final String networkPlacementId;
    private final String eCPM;
    private final int networkId;
    private final String loadId;
    private final String currency;
    private final Map<String, Object> options;

    public AdInfo(String placementId, String networkPlacementId, String eCPM, int networkId, String loadId, String currency, Map<String, Object> options) {
        this.placementId = placementId;
        this.networkPlacementId = networkPlacementId;
        this.eCPM = eCPM;
        this.networkId = networkId;
        this.loadId = loadId;
        this.currency = currency;
        this.options = options;
    }

    public String getPlacementId() { return placementId; }
    public String getNetworkPlacementId() { return networkPlacementId; }
    public String geteCPM() { return eCPM; }
    public int getNetworkId() { return networkId; }
    public String getLoadId() { return loadId; }
    public String getCurrency() { return currency; }
    public Map<String, Object> getOptions() { return options; }
}
