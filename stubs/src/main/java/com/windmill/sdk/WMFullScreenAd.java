// Stand-in base of WindMill's interstitial and reward-video ads (the SDK is not served): loadAd
// fills through WindMillAd's rule and answers on the main thread; show plays the ad (play start,
// then after WindMillAd.SHOW_MS the ad's end events). A shown ad is no longer ready. A placement of
// a custom network is loaded and shown by its adapter, whose reports become the ad's callbacks.
package com.windmill.sdk;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class WMFullScreenAd<R extends WMAdRequest, L> {
    private final Activity activity;
    private final R request;
    private final Class<? extends WMCustomInterstitialAdapter> adapterType;
    private final String[] endEvents;
    protected L listener;
    private WMCustomInterstitialAdapter custom;
    private AdInfo shown;
    private boolean ready;
    private boolean loading;

    protected WMFullScreenAd(Activity activity, R request, Class<? extends WMCustomInterstitialAdapter> adapterType, String... endEvents) {
        this.activity = activity;
        this.request = request;
        this.adapterType = adapterType;
        this.endEvents = endEvents;
    }

    /** Hands one event (loaded, loadError, show, click, reward, complete, skipped, closed, else a play error) to the listener. */
    protected abstract void report(L listener, String event, AdInfo info, WindMillError error);

    public R getRequest() { return request; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        if (loading) return;
        loading = true;
        String id = request.getPlacementId();
        WindMillAd.post(() -> {
            WindMillError error = WindMillAd.loadError(id);
            custom = error == null ? WindMillAd.customAdapter(id, adapterType) : null;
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
        if (listener != null) report(listener, error == null ? "loaded" : "loadError", null, error);
    }

    private void onCustom(String event, WMAdapterError error) {
        if (event.equals("loaded")) {
            if (custom.getBidPrice() != null) custom.notifyBiddingResult(true, custom.getBidPrice().getPrice());
            loaded(null);
        } else if (event.equals("failed") && loading) {
            loaded(error);
        } else if (listener != null) {
            report(listener, event, shown, error);
        }
    }

    /** Shows the ready ad; the shown ad's info carries the given options. */
    protected void show(Activity activity, HashMap<String, String> params, Map<String, Object> options) {
        String id = request.getPlacementId();
        if (!ready) {
            WindMillAd.post(() -> { if (listener != null) report(listener, "playError", null, WindMillError.ERROR_AD_ADAPTER_PLAY); });
            return;
        }
        ready = false;
        shown = WindMillAd.newAdInfo(id, options);
        if (custom != null) {
            custom.showAd(activity, params, WindMillAd.serverExtra(id));
            return;
        }
        AdInfo info = shown;
        WindMillAd.post(() -> {
            if (listener != null) report(listener, "show", info, null);
            WindMillAd.postDelayed(() -> {
                L l = listener;
                if (l == null) return;
                for (String event : endEvents) report(l, event, info, null);
            }, WindMillAd.SHOW_MS);
        });
    }
}
