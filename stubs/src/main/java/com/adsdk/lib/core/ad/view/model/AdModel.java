// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the model that loads a slot's ads.
package com.adsdk.lib.core.ad.view.model;

import com.adsdk.lib.core.ad.load.AdLoader;
import com.adsdk.lib.core.common.AdSlot;

public interface AdModel {
    void loadAdWithTimeout(AdSlot slot, AdLoader.AdLoadCallback callback, long timeout);
}
