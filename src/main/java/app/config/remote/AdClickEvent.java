/*
 * Action, position, area and target are fixed at construction. Only extra can change later, either
 * through setExtra or through the public field, so extra data can be attached after the event is
 * built.
 */
package app.config.remote;

/**
 * A user action on an ad: the action ("click", "shake", "twist", "swipe"), where (touch x,y or the
 * shake speed), the area ("main", "endcard", "download"), the target ("hotsplot", "button",
 * "admain" or "") and extra data.
 */
public class AdClickEvent {
    public final String action;
    public final String position;
    public final String area;
    public final String target;
    public String extra;

    public AdClickEvent(String action, String position, String area, String target, String extra) {
        this.action = action;
        this.position = position;
        this.area = area;
        this.target = target;
        this.extra = extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
