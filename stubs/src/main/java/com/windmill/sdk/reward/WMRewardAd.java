// Stand-in for WindMill's reward video (the SDK is not served): loadAd fills through WindMillAd's
// rule; show plays the video to its end (play start, then after WindMillAd.SHOW_MS the reward,
// play end and close). A shown ad is no longer ready.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;
    private boolean loading;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) { this.request = request; }

    public WMRewardAdListener getRewardedAdListener() { return listener; }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    public WMRewardAdRequest getRequest() { return request; }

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
            if (error == null) listener.onVideoAdLoadSuccess(id);
            else listener.onVideoAdLoadError(error, id);
        });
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
        AdInfo info = WindMillAd.newAdInfo(id, options);
        WindMillAd.post(() -> { if (listener != null) listener.onVideoAdPlayStart(info); });
        WindMillAd.postDelayed(() -> {
            WMRewardAdListener l = listener;
            if (l == null) return;
            l.onVideoRewarded(info, new WMRewardInfo(true));
            l.onVideoAdPlayEnd(info);
            l.onVideoAdClosed(info);
        }, WindMillAd.SHOW_MS);
    }
}
