// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the click-address reporter; it keeps what it was given.
package com.adsdk.core.engine.ad.report.click.url;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.analytics.core.event.EventType;

public class ClickUrlReporter {
    private static final ClickUrlReporter instance = new ClickUrlReporter();
    public final List<String> reported = new CopyOnWriteArrayList<>();

    public static ClickUrlReporter getInstance() {
        return instance;
    }

    public void reportClick(String slotName, String pageName, String slotId, EventType type, Map<String, String> params, Map<String, String> extra) {
        reported.add(type + ":" + slotId);
    }
}
