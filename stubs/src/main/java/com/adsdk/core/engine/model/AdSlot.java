// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the slot an ad is asked for.
package com.adsdk.core.engine.model;

public class AdSlot {
    public final String slotId;
    public final String pageId;

    public AdSlot(String slotId, String pageId) {
        this.slotId = slotId;
        this.pageId = pageId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPageId() {
        return pageId;
    }
}
