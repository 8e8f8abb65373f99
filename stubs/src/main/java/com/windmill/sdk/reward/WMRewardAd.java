// Stand-in for WindMill's reward video (the SDK is not served): WMFullScreenAd loads and shows it;
// a plain show plays the video to its end (the reward, play end and close). The shown ad's info
// carries the request's options and the show's params.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMFullScreenAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd extends WMFullScreenAd<WMRewardAdRequest, WMRewardAdListener> {
    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(activity, request, WMCustomRewardAdapter.class, "reward", "complete", "closed");
    }

    public WMRewardAdListener getRewardedAdListener() { return listener; }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    public void show(Activity activity, HashMap<String, String> params) {
        HashMap<String, Object> options = new HashMap<>(getRequest().getOptions());
        if (params != null) options.putAll(params);
        show(activity, params, options);
    }

    @Override
    protected void report(WMRewardAdListener l, String event, AdInfo info, WindMillError error) {
        String id = getRequest().getPlacementId();
        switch (event) {
            case "loaded": l.onVideoAdLoadSuccess(id); break;
            case "loadError": l.onVideoAdLoadError(error, id); break;
            case "show": l.onVideoAdPlayStart(info); break;
            case "click": l.onVideoAdClicked(info); break;
            case "reward": l.onVideoRewarded(info, new WMRewardInfo(true)); break;
            case "complete": case "skipped": l.onVideoAdPlayEnd(info); break;
            case "closed": l.onVideoAdClosed(info); break;
            default: l.onVideoAdPlayError(error, id);
        }
    }
}
