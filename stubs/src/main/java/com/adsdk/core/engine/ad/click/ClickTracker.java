// Stand-in for the Tanx-style ad engine the table-screen ad and the loader wrappers run on
// (com.adsdk.* / com.alimm.tanx.*, not served): the click reporter; it keeps what it was given.
package com.adsdk.core.engine.ad.click;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClickTracker {
    private static final ClickTracker instance = new ClickTracker();
    public final List<ClickEvent> reported = new CopyOnWriteArrayList<>();

    public static ClickTracker getInstance() {
        return instance;
    }

    public void report(Context context, ClickEvent event, boolean jump) {
        reported.add(event);
    }
}
