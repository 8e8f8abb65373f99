/*
 * Configuration value built through the nested Builder: the setters fill the builder's fields, and
 * build passes the builder to the constructor, which copies appId, enabled, deviceInfo and
 * channel.
 */
package ua99c.ua814.ua960.ua960.ua99c.uaa89.device;

public class SdkConfig {

    public boolean enabled;
    public String appId;
    public String channel;
    public DeviceInfoProvider deviceInfo;

    /**
     * Copies the builder's current values, so later builder changes do not alter this instance,
     * though the DeviceInfoProvider object itself is shared by reference.
     */
    public SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.enabled = builder.enabled;
        this.deviceInfo=builder.deviceInfo;
        this.channel=builder.channel;
    }
    public DeviceInfoProvider getDeviceInfo(){
        return deviceInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter returns the same builder for chaining; unset fields stay null or false, and
     * build may be called repeatedly to produce separate instances.
     */
    public static class Builder {
        public DeviceInfoProvider deviceInfo;
        public boolean enabled;
        public String appId;
        public String channel;
        public Builder setDeviceInfo(DeviceInfoProvider deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
