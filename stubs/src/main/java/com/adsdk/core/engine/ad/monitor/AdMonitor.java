// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the monitor of an ad view's exposure.
package com.adsdk.core.engine.ad.monitor;

import com.alimm.tanx.core.ad.view.TanxAdView;

public class AdMonitor {
    public final TanxAdView view;
    public final AdMonitorListener listener;
    public final String pageId;

    public AdMonitor(TanxAdView view, AdMonitorListener listener, String pageId) {
        this.view = view;
        this.listener = listener;
        this.pageId = pageId;
    }
}
