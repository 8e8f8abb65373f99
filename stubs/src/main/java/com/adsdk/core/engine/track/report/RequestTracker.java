// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): request tracking; it keeps the results it was given.
package com.adsdk.core.engine.track.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.adsdk.core.engine.model.AdSlot;

public class RequestTracker {
    public static final List<String> results = new CopyOnWriteArrayList<>();

    public static void reportStart(String slotId, String name) {
    }

    public static void reportResult(AdSlot slot, String name, String result, long durationMs) {
        results.add(name + ":" + result);
    }
}
