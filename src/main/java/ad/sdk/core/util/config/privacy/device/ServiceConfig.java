package ad.sdk.core.util.config.privacy.device;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.SdkConfig;

/** The SDK's start settings (SdkConfig) under the name its starters use. */
public class ServiceConfig extends SdkConfig {
    public ServiceConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends SdkConfig.Builder {
    }
}
