// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the base of an ad's request data.
package com.adsdk.core.engine.ad.bean;

public class AdData {
}
