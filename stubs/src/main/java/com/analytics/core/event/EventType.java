// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): event kinds.
package com.analytics.core.event;

public enum EventType {
    CLICK
}
