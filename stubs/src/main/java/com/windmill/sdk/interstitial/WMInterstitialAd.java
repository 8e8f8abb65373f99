// Stand-in for WindMill's interstitial ad (the SDK is not served): loadAd fills through
// WindMillAd's rule and answers on the main thread; show plays the ad (play start, then after
// WindMillAd.SHOW_MS play end and close). A shown ad is no longer ready.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;
    private boolean loading;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) { this.request = request; }

    public WMInterstitialAdListener getInterstitialAdListener() { return listener; }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) { this.listener = listener; }

    public WMInterstitialAdRequest getRequest() { return request; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        if (loading) return;
        loading = true;
        String id = request.getPlacementId();
        WindMillAd.post(() -> {
            loading = false;
            WindMillError error = WindMillAd.loadError(id);
            ready = error == null;
            if (listener == null) return;
            if (error == null) listener.onInterstitialAdLoadSuccess(id);
            else listener.onInterstitialAdLoadError(error, id);
        });
    }

    public void show(Activity activity, HashMap<String, String> params) {
        String id = request.getPlacementId();
        if (!ready) {
            WindMillAd.post(() -> { if (listener != null) listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_ADAPTER_PLAY, id); });
            return;
        }
        ready = false;
        AdInfo info = WindMillAd.newAdInfo(id, request.getOptions());
        WindMillAd.post(() -> { if (listener != null) listener.onInterstitialAdPlayStart(info); });
        WindMillAd.postDelayed(() -> {
            WMInterstitialAdListener l = listener;
            if (l == null) return;
            l.onInterstitialAdPlayEnd(info);
            l.onInterstitialAdClosed(info);
        }, WindMillAd.SHOW_MS);
    }
}
