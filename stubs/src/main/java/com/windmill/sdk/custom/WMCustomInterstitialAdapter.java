// Stand-in for WindMill's base of a custom network's interstitial adapter (the SDK is not served).
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);
    public abstract void showAd(Activity activity, HashMap<String, String> params, Map<String, Object> serverExtra);

    public final void callVideoAdShow() { report("show", null); }
    public final void callVideoAdClick() { report("click", null); }
    public final void callVideoAdClosed() { report("closed", null); }
    public final void callVideoAdPlayError(WMAdapterError error) { report("playError", error); }
}
