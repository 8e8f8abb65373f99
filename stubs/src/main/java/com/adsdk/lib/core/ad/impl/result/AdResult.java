// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): a loaded ad.
package com.adsdk.lib.core.ad.impl.result;

public interface AdResult extends com.adsdk.lib.core.ad.AdContent {
}
