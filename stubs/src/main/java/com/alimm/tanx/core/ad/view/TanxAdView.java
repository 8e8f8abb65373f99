// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the engine's ad view, which carries its monitor.
package com.alimm.tanx.core.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.adsdk.core.engine.ad.monitor.AdMonitor;

public class TanxAdView extends FrameLayout {
    public AdMonitor monitor;

    public TanxAdView(Context context) {
        super(context);
    }

    public void setAdMonitor(AdMonitor monitor) {
        this.monitor = monitor;
    }
}
