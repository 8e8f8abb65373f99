// Stand-in for WindMill's splash ad (the SDK is not served). A loaded splash is kept per
// placement, so any instance for that placement is ready; showAd puts a plain ad view into the
// container, reports it presented and closes it after WindMillAd.SHOW_MS (the view is removed
// then unless the request disables auto-hide).
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashSet;
import java.util.Set;

public class WMSplashAd {
    private static final Set<String> loaded = new HashSet<>();
    private final Activity activity;
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;
    private Runnable close;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public boolean isReady() { return loaded.contains(request.getPlacementId()); }

    public void loadAdOnly() { load(null); }

    public void loadAdAndShow(ViewGroup container) { load(container); }

    private void load(ViewGroup showIn) {
        String id = request.getPlacementId();
        WindMillAd.post(() -> {
            WindMillError error = WindMillAd.loadError(id);
            if (error == null) loaded.add(id);
            if (listener != null) {
                if (error == null) listener.onSplashAdSuccessLoad(id);
                else listener.onSplashAdFailToLoad(error, id);
            }
            if (error == null && showIn != null) showAd(showIn);
        });
    }

    public void showAd(ViewGroup container) {
        String id = request.getPlacementId();
        if (container == null || !loaded.remove(id)) {
            if (listener != null) listener.onSplashAdFailToLoad(WindMillError.ERROR_AD_ADAPTER_PLAY, id);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x60, 0xC0));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdInfo info = WindMillAd.newAdInfo(id, request.getOptions());
        if (listener != null) listener.onSplashAdSuccessPresent(info);
        close = () -> {
            if (!request.getDisableAutoHideAd()) container.removeView(view);
            if (listener != null) listener.onSplashClosed(info, null);
        };
        WindMillAd.postDelayed(close, WindMillAd.SHOW_MS);
    }

    public void destroy() {
        if (close != null) WindMillAd.cancel(close);
        listener = null;
    }
}
