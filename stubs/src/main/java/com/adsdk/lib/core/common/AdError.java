// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the load error under the engine library's name.
package com.adsdk.lib.core.common;

public class AdError extends com.adsdk.core.engine.model.AdError {
    public AdError(String page, String message) {
        super(page, message);
    }
}
