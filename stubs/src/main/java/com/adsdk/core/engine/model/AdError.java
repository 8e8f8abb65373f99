// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): a load error (page and message).
package com.adsdk.core.engine.model;

public class AdError {
    public final String page;
    public final String message;

    public AdError(String page, String message) {
        this.page = page;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
