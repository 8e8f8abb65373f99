// Stand-in for WindMill's base of a custom network's reward-video adapter (the SDK is not served).
package com.windmill.sdk.custom;

public abstract class WMCustomRewardAdapter extends WMCustomInterstitialAdapter {
    public final void callVideoAdSkipped() { report("skipped", null); }
    public final void callVideoAdPlayComplete() { report("complete", null); }
    public final void callVideoAdReward(boolean reward) { if (reward) report("reward", null); }
}
