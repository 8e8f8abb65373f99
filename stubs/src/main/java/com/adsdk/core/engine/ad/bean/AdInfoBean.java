// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): an ad's data.
package com.adsdk.core.engine.ad.bean;

public class AdInfoBean {
    public final String id;
    public final String title;

    public AdInfoBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public AdInfoBean getInfo() {
        return this;
    }
}
