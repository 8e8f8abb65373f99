// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): click kinds.
package com.adsdk.core.engine.track;

public enum ClickType {
    TABLE_SCREEN_CLICK, SHAKE_NAVIGATE, INTO_METHOD
}
