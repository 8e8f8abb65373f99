// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): an ad of the engine library.
package com.adsdk.lib.core.ad;

import com.adsdk.lib.core.ad.info.AdExtra;
import com.adsdk.lib.core.ad.info.AdInfo;
import com.adsdk.lib.core.common.AdSlot;

public interface AdContent extends com.adsdk.core.engine.ad.AdContent {
    AdSlot getAdSlot();

    void release();

    AdInfo getAdInfo();

    AdExtra getAdExtra();

    String getId();

    void setExtra(AdExtra extra);
}
