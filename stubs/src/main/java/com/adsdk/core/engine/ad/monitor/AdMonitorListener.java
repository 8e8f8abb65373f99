// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): an ad view monitor's listener.
package com.adsdk.core.engine.ad.monitor;

import java.util.Map;

public interface AdMonitorListener {
    void onProgress(long progress);

    void onFinished();

    void onEvent(Map<String, Object> eventData);
}
