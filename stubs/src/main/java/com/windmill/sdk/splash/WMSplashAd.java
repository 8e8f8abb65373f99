// Stand-in for WindMill's splash ad (the SDK is not served). A loaded splash is kept per
// placement, so any instance for that placement is ready; showAd puts a plain ad view into the
// container, reports it presented and closes it after WindMillAd.SHOW_MS (the view is removed
// then unless the request disables auto-hide). A placement of a custom network is loaded and shown
// by its adapter, whose reports become these callbacks.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads reach no ad servers: WindMillAd.loadError decides the outcome, or, when
 * WindMillAd.customAdapter returns one, that adapter's bridge events do.
 */
public class WMSplashAd {
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, WMCustomSplashAdapter> customLoaded = new HashMap<>();
    private final Activity activity;
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;
    private Runnable close;
    private AdInfo shown;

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
            WMCustomSplashAdapter custom = error == null ? WindMillAd.customAdapter(id, WMCustomSplashAdapter.class) : null;
            if (custom == null) {
                loaded(error, showIn);
                return;
            }
            // The adapter's first loaded or failed sets done; earlier other events are dropped,
            // and later ones such as show or click go to onCustom.
            boolean[] done = {false};
            custom.setBridge((event, e) -> {
                if (done[0]) {
                    onCustom(event, e);
                } else if (event.equals("loaded") || event.equals("failed")) {
                    done[0] = true;
                    if (e == null) customLoaded.put(id, custom);
                    // A bidding adapter is always told it won at its own price; no other bid is
                    // compared.
                    if (e == null && custom.getBidPrice() != null) custom.notifyBiddingResult(true, custom.getBidPrice().getPrice());
                    loaded(e, showIn);
                }
            });
            custom.loadAd(activity, showIn, request.getOptions(), WindMillAd.serverExtra(id));
        });
    }

    private void loaded(WindMillError error, ViewGroup showIn) {
        String id = request.getPlacementId();
        if (error == null) loaded.add(id);
        if (listener != null) {
            if (error == null) listener.onSplashAdSuccessLoad(id);
            else listener.onSplashAdFailToLoad(error, id);
        }
        if (error == null && showIn != null) showAd(showIn);
    }

    private void onCustom(String event, WMAdapterError error) {
        if (listener == null) return;
        switch (event) {
            case "show": listener.onSplashAdSuccessPresent(shown); break;
            case "click": listener.onSplashAdClicked(shown); break;
            case "closed": listener.onSplashClosed(shown, null); break;
            case "failed":
            case "showError": listener.onSplashAdFailToLoad(error, request.getPlacementId()); break;
            default: break;
        }
    }

    public void showAd(ViewGroup container) {
        String id = request.getPlacementId();
        // Showing removes the loaded mark, so each load allows one show; a second call reports
        // onSplashAdFailToLoad.
        if (container == null || !loaded.remove(id)) {
            if (listener != null) listener.onSplashAdFailToLoad(WindMillError.ERROR_AD_ADAPTER_PLAY, id);
            return;
        }
        shown = WindMillAd.newAdInfo(id, request.getOptions());
        WMCustomSplashAdapter custom = customLoaded.remove(id);
        if (custom != null) {
            custom.setBridge(this::onCustom);
            custom.showAd(activity, container, WindMillAd.serverExtra(id));
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x60, 0xC0));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdInfo info = shown;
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
