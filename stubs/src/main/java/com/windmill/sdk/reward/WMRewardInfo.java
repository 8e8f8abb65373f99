// Stand-in for WindMill's reward info (the SDK is not served).
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) { this.reward = reward; }

    public boolean isReward() { return reward; }
}
