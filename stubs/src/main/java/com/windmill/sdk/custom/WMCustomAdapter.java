// Stand-in for the common part of WindMill's custom network format adapters (the SDK is not
// served): what the adapter reports through its call* methods goes to the ad that loads it.
package com.windmill.sdk.custom;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

public abstract class WMCustomAdapter {
    /** The loading ad's side: "loaded", "failed" (with the error), or a show event's name. */
    public interface Bridge {
        void on(String event, WMAdapterError error);
    }

    private Bridge bridge;
    private BidPrice bidPrice;

    public void setBridge(Bridge bridge) { this.bridge = bridge; }

    public BidPrice getBidPrice() { return bidPrice; }

    public abstract boolean isReady();
    public abstract void destroyAd();
    public abstract void notifyBiddingResult(boolean win, String winner);

    protected final void report(String event, WMAdapterError error) {
        if (bridge != null) bridge.on(event, error);
    }

    public final void callLoadFail(WMAdapterError error) { report("failed", error); }
    public final void callLoadBiddingSuccess(BidPrice price) { bidPrice = price; }
    public final void callLoadSuccess() { report("loaded", null); }
}
