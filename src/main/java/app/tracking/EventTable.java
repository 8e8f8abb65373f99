/*
 * Pairs each screen-ad event's arg1 string with its numeric id, the two values that
 * BaseReporter.report accepts as arg1 and eventId.
 */
package app.tracking;

/** The screen-ad report events: their name (arg1) and id. */
public enum EventTable {
    TABLE_SCREEN_VIEW_CREATE("table_screen_view_create", 9001),
    TABLE_SCREEN_EXPOSURE_MONITOR("table_screen_exposure_monitor", 9002);

    public final String arg1;
    public final int eventId;

    EventTable(String arg1, int eventId) {
        this.arg1 = arg1;
        this.eventId = eventId;
    }
}
