// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the base of an engine ad: its slot, page and click state.
package com.adsdk.core.engine.ad.base;

import java.util.HashMap;
import java.util.Map;

import com.adsdk.core.engine.ad.AdContent;
import com.adsdk.core.engine.ad.bean.AdInfoBean;
import com.adsdk.core.engine.ad.click.ClickEvent;
import com.adsdk.core.engine.model.AdSlot;

public abstract class BaseAd implements AdContent {
    public final AdSlot slot;
    public final AdInfoBean info;
    public final String pageName;
    public final String slotName;
    public final String adType;
    public ad.view.AdViewListener viewListener;
    public boolean interacted;
    public boolean finished;
    public ClickEvent clickEvent;
    public Map<String, String> extraParams = new HashMap<>();

    public BaseAd(AdSlot slot, AdInfoBean info, String pageId, String adType) {
        this.slot = slot;
        this.info = info;
        this.pageName = pageId;
        this.slotName = slot != null ? slot.getSlotId() : "";
        this.adType = adType;
    }

    public AdInfoBean getAdInfo() {
        return info;
    }

    public void finish() {
        finished = true;
    }

    public Map<String, String> buildParams(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("ad_type", adType);
        return params;
    }
}
