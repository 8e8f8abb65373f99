/*
 * A singleton hook that a config update calls, so that events queued by AdEventTracker are flushed
 * once a report address may exist.
 */
package ad.sdk.core;

import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/** Event reports held back until a config says where they go. */
public final class ReportCache {
    private static final ReportCache instance = new ReportCache();

    public static ReportCache getInstance() {
        return instance;
    }

    /** A new config has arrived: send what waited for it. */
    public void onConfigUpdate() {
        AdEventTracker.flushPending();
    }
}
