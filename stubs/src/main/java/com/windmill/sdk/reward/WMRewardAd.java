// Stand-in for WindMill's reward video (the SDK is not served): loadAd fills through WindMillAd's
// rule; show plays the video to its end (play start, then after WindMillAd.SHOW_MS the reward,
// play end and close). A shown ad is no longer ready. A placement of a custom network is loaded
// and shown by its adapter, whose reports become these callbacks.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final Activity activity;
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private WMCustomRewardAdapter custom;
    private AdInfo shown;
    private boolean ready;
    private boolean loading;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public WMRewardAdListener getRewardedAdListener() { return listener; }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    public WMRewardAdRequest getRequest() { return request; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        if (loading) return;
        loading = true;
        String id = request.getPlacementId();
        WindMillAd.post(() -> {
            WindMillError error = WindMillAd.loadError(id);
            custom = error == null ? WindMillAd.customAdapter(id, WMCustomRewardAdapter.class) : null;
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
        if (error == null) listener.onVideoAdLoadSuccess(request.getPlacementId());
        else listener.onVideoAdLoadError(error, request.getPlacementId());
    }

    private void onCustom(String event, WMAdapterError error) {
        if (event.equals("loaded")) {
            if (custom.getBidPrice() != null) custom.notifyBiddingResult(true, custom.getBidPrice().getPrice());
            loaded(null);
        } else if (event.equals("failed") && loading) {
            loaded(error);
        } else if (listener != null) {
            switch (event) {
                case "show": listener.onVideoAdPlayStart(shown); break;
                case "click": listener.onVideoAdClicked(shown); break;
                case "reward": listener.onVideoRewarded(shown, new WMRewardInfo(true)); break;
                case "complete": case "skipped": listener.onVideoAdPlayEnd(shown); break;
                case "closed": listener.onVideoAdClosed(shown); break;
                default: listener.onVideoAdPlayError(error, request.getPlacementId());
            }
        }
    }

    public void show(Activity activity, HashMap<String, String> params) {
        String id = request.getPlacementId();
        if (!ready) {
            WindMillAd.post(() -> { if (listener != null) listener.onVideoAdPlayError(WindMillError.ERROR_AD_ADAPTER_PLAY, id); });
            return;
        }
        ready = false;
        HashMap<String, Object> options = new HashMap<>(request.getOptions());
        if (params != null) options.putAll(params);
        shown = WindMillAd.newAdInfo(id, options);
        if (custom != null) {
            custom.showAd(activity, params, WindMillAd.serverExtra(id));
            return;
        }
        AdInfo info = shown;
        WindMillAd.post(() -> {
            if (listener != null) listener.onVideoAdPlayStart(info);
            WindMillAd.postDelayed(() -> {
                WMRewardAdListener l = listener;
                if (l == null) return;
                l.onVideoRewarded(info, new WMRewardInfo(true));
                l.onVideoAdPlayEnd(info);
                l.onVideoAdClosed(info);
            }, WindMillAd.SHOW_MS);
        });
    }
}
