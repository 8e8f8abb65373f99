// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the engine's answer: a page and its ad groups.
package com.adsdk.core.engine.ad.bean;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    public static class AdGroup {
        public final List<AdInfoBean> ads = new ArrayList<>();

        public List<AdInfoBean> getAds() {
            return ads;
        }
    }

    public final String pageName;
    public final List<AdGroup> adGroups = new ArrayList<>();

    public AdResponse(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public List<AdGroup> getAdGroups() {
        return adGroups;
    }

    /** The first group's ads. */
    public List<AdInfoBean> getAds() {
        return adGroups.isEmpty() ? null : adGroups.get(0).getAds();
    }
}
