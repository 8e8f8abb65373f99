// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): its logger.
package com.adsdk.core.engine.log;

import android.util.Log;

public class LogUtils {
    public static void log(Exception e) {
        Log.e("AdEngine", String.valueOf(e));
    }

    public static String getStackTrace(Exception e) {
        return Log.getStackTraceString(e);
    }
}
