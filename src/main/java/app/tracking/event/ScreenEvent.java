/*
 * Model for one screen tracking event; construction stamps eventTime in epoch milliseconds and
 * starts args as an empty mutable map for extra parameters.
 */
package app.tracking.event;

import java.util.HashMap;
import java.util.Map;
import app.model.BaseModel;

public class ScreenEvent extends BaseModel {
    public int eventId;
    public int eventStatus;
    public long eventTime;
    public String arg1;
    public String pid;
    public String reqId;
    public String page;
    public String arg2;
    public String arg3;
    public Map<String, Object> args;

    public ScreenEvent() {
        super();
        eventTime = System.currentTimeMillis();
        args = new HashMap<>();
    }

}
