// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): error tracking.
package com.adsdk.core.engine.track.report;

import android.util.Log;

public class ScreenTracker {
    public static void reportError(int code, String where, String stack, String extra) {
        Log.e("AdEngine", where + " " + code + " " + stack);
    }
}
