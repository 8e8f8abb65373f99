// Stand-in for WindMill's base of a custom network's splash adapter (the SDK is not served).
package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra);
    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra);

    public final void callSplashAdShow() { report("show", null); }
    public final void callSplashAdClick() { report("click", null); }
    public final void callSplashAdClosed() { report("closed", null); }
    public final void callSplashAdShowError(WMAdapterError error) { report("showError", error); }
}
