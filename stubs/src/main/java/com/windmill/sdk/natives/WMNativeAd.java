// Stand-in for WindMill's native (feed) ad (the SDK is not served). Loaded ads are kept per
// placement, so any instance for that placement sees them; a load fills one ad.
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads reach no ad servers: WindMillAd.loadError decides the outcome, and a success replaces the
 * placement's list with a single ad whatever the request's ad count.
 */
public class WMNativeAd {
    private static final Map<String, List<WMNativeAdData>> loaded = new HashMap<>();
    private final Context context;
    private final WMNativeAdRequest request;
    private NativeAdLoadListener listener;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public List<WMNativeAdData> getNativeADDataList() {
        List<WMNativeAdData> list = loaded.get(request.getPlacementId());
        return list == null ? Collections.emptyList() : list;
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        String id = request.getPlacementId();
        WindMillAd.post(() -> {
            WindMillError error = WindMillAd.loadError(id);
            if (error == null) {
                List<WMNativeAdData> list = new ArrayList<>();
                list.add(new WMNativeAdData(context, WindMillAd.newAdInfo(id, request.getOptions())));
                loaded.put(id, list);
            }
            if (this.listener == null) return;
            if (error == null) this.listener.onFeedAdLoad(id);
            else this.listener.onError(error, id);
        });
    }

    public void destroy() { listener = null; }

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);
        void onError(WindMillError error, String placementId);
    }
}
