// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): a click to report.
package com.adsdk.core.engine.ad.click;

import java.util.HashMap;

import com.adsdk.core.engine.model.AdSlot;
import com.adsdk.core.engine.track.ClickType;

public class ClickEvent {
    public final AdSlot slot;
    public final String pageName;
    public final String slotName;
    public ClickType clickType;
    public final String bulletin;
    public final String qq;

    public ClickEvent(AdSlot slot, String pageName, String slotName, ClickType clickType, String bulletin, String qq) {
        this.slot = slot;
        this.pageName = pageName;
        this.slotName = slotName;
        this.clickType = clickType;
        this.bulletin = bulletin;
        this.qq = qq;
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    public void fillParams(HashMap<String, String> params) {
        params.put("slot", slot != null ? slot.getSlotId() : "");
        params.put("click_type", String.valueOf(clickType));
    }
}
