// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): an ad's info.
package com.adsdk.lib.core.ad.info;

public class AdInfo {
}
