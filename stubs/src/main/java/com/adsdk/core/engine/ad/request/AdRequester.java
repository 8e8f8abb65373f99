// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the requester: it hands the request to the engine's responder (set by the host), whose answer goes to handleResponse; with no answer the request times out.
package com.adsdk.core.engine.ad.request;

import java.util.function.Function;

import com.adsdk.core.engine.ad.bean.AdResponse;
import com.adsdk.core.engine.ad.loader.AdLoader;
import com.adsdk.core.engine.model.AdSlot;

public abstract class AdRequester {
    /** The engine's answer for a slot; null means no answer. */
    public static volatile Function<AdSlot, AdResponse> responder;

    public AdSlot mSlot;
    public AdLoader.AdListener callback;

    public void requestAds(AdSlot slot, AdLoader.AdListener listener, long timeout) {
        mSlot = slot;
        callback = listener;
        AdResponse response = responder != null ? responder.apply(slot) : null;
        if (response != null) {
            handleResponse(response);
        } else if (listener != null) {
            listener.onTimeout();
        }
    }

    public abstract void deliverAd(AdResponse response, boolean finished, int eventMode);

    public abstract void handleResponse(AdResponse response);

    public abstract String getAdType();
}
