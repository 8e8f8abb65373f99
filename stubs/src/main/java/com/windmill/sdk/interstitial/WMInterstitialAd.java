// Stand-in for WindMill's interstitial ad (the SDK is not served): WMFullScreenAd loads and shows
// it; a plain show ends with play end and close.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMFullScreenAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd extends WMFullScreenAd<WMInterstitialAdRequest, WMInterstitialAdListener> {
    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(activity, request, WMCustomInterstitialAdapter.class, "closed");
    }

    public WMInterstitialAdListener getInterstitialAdListener() { return listener; }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) { this.listener = listener; }

    public void show(Activity activity, HashMap<String, String> params) {
        show(activity, params, getRequest().getOptions());
    }

    @Override
    protected void report(WMInterstitialAdListener l, String event, AdInfo info, WindMillError error) {
        String id = getRequest().getPlacementId();
        switch (event) {
            case "loaded": l.onInterstitialAdLoadSuccess(id); break;
            case "loadError": l.onInterstitialAdLoadError(error, id); break;
            case "show": l.onInterstitialAdPlayStart(info); break;
            case "click": l.onInterstitialAdClicked(info); break;
            case "closed":
                l.onInterstitialAdPlayEnd(info);
                l.onInterstitialAdClosed(info);
                break;
            default: l.onInterstitialAdPlayError(error, id);
        }
    }
}
