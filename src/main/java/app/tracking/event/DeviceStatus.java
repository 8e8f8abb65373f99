/*
 * Event payload with accessibility, system-alert permission, volume, battery and charging state.
 */
package app.tracking.event;

public class DeviceStatus extends BaseEvent{

    public boolean accessibilityEnabled;
    public boolean systemAlertPermissions;
    public int currentVolume;
    public float battery;
    public boolean charge;
}
