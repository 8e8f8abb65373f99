// Stand-in for WindMill's interstitial ad (the SDK is not served): loadAd fills through
// WindMillAd's rule and answers on the main thread; show plays the ad (play start, then after
// WindMillAd.SHOW_MS play end and close). A shown ad is no longer ready. A placement of a custom
// network is loaded and shown by its adapter, whose reports become these callbacks.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final Activity activity;
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private WMCustomInterstitialAdapter custom;
    private AdInfo shown;
    private boolean ready;
    private boolean loading;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public WMInterstitialAdListener getInterstitialAdListener() { return listener; }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) { this.listener = listener; }

    public WMInterstitialAdRequest getRequest() { return request; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        if (loading) return;
        loading = true;
        String id = request.getPlacementId();
        WindMillAd.post(() -> {
            WindMillError error = WindMillAd.loadError(id);
            custom = error == null ? WindMillAd.customAdapter(id, WMCustomInterstitialAdapter.class) : null;
            if (custom == null) {
                loaded(error);
                return;
            }
            custom.setBridge(this::onCustom);
            custom.loadAd(activity, request.getOptions(), WindMillAd.serverExtra(id));
        });
    }

    private void loaded(WindMillError error) {
        loading = false;
        ready = error == null;
        if (listener == null) return;
        if (error == null) listener.onInterstitialAdLoadSuccess(request.getPlacementId());
        else listener.onInterstitialAdLoadError(error, request.getPlacementId());
    }

    private void onCustom(String event, WMAdapterError error) {
        if (event.equals("loaded")) {
            if (custom.getBidPrice() != null) custom.notifyBiddingResult(true, custom.getBidPrice().getPrice());
            loaded(null);
        } else if (event.equals("failed") && loading) {
            loaded(error);
        } else if (listener != null) {
            switch (event) {
                case "show": listener.onInterstitialAdPlayStart(shown); break;
                case "click": listener.onInterstitialAdClicked(shown); break;
                case "closed":
                    listener.onInterstitialAdPlayEnd(shown);
                    listener.onInterstitialAdClosed(shown);
                    break;
                default: listener.onInterstitialAdPlayError(error, request.getPlacementId());
            }
        }
    }

    public void show(Activity activity, HashMap<String, String> params) {
        String id = request.getPlacementId();
        if (!ready) {
            WindMillAd.post(() -> { if (listener != null) listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_ADAPTER_PLAY, id); });
            return;
        }
        ready = false;
        shown = WindMillAd.newAdInfo(id, request.getOptions());
        if (custom != null) {
            custom.showAd(activity, params, WindMillAd.serverExtra(id));
            return;
        }
        AdInfo info = shown;
        WindMillAd.post(() -> {
            if (listener != null) listener.onInterstitialAdPlayStart(info);
            WindMillAd.postDelayed(() -> {
                WMInterstitialAdListener l = listener;
                if (l == null) return;
                l.onInterstitialAdPlayEnd(info);
                l.onInterstitialAdClosed(info);
            }, WindMillAd.SHOW_MS);
        });
    }
}
