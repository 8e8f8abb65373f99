// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): method and delivery tracking.
package com.adsdk.core.engine.track.report;

import com.adsdk.core.engine.model.AdSlot;
import com.adsdk.core.engine.track.ClickType;

public class MethodTracker {
    public static void trackMethod(AdSlot slot, String pageName, String slotName, String method, ClickType type) {
    }

    public static void deliver(Object ad, boolean finished, int eventMode) {
    }
}
