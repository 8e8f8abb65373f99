/*
 * Holds one network app id, reachable as the field or through getAppId.
 */
package ad.sdk.core.lib.base.config;

/** The settings an adapter's SDK starts with: the network's app id. */
public class AdapterInitConfig {
    public final String appId;

    public AdapterInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
