// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): an ad of the engine.
package com.adsdk.core.engine.ad;

public interface AdContent {
}
