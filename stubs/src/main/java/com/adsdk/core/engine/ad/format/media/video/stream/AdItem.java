// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): a stream ad item with a view.
package com.adsdk.core.engine.ad.format.media.video.stream;

public interface AdItem extends ad.view.AdViewProvider {
}
