/*
 * Adds only setResultCode to RequestRecord; it overwrites the inherited code after construction,
 * and every other field keeps the value the constructor gave it.
 */
package app.config.remote;

/** The record of one config request, whose result code is known only once the body is read. */
public class ConfigRequestRecord extends RequestRecord {
    public ConfigRequestRecord(String name, long time, int code, int count, long duration, String message, boolean used, String extra) {
        super(name, time, code, count, duration, message, used, extra);
    }

    public void setResultCode(int code) {
        this.code = code;
    }
}
