// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): an ad's data.
package com.adsdk.core.engine.ad.bean;

public class AdInfo2 {
    public final String id;
    public final String title;

    public AdInfo2(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public AdInfo2 getInfo() {
        return this;
    }
}
