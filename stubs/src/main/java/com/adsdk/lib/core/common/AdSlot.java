// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the slot under the engine library's name.
package com.adsdk.lib.core.common;

public class AdSlot extends com.adsdk.core.engine.model.AdSlot {
    public AdSlot(String slotId, String pageId) {
        super(slotId, pageId);
    }
}
