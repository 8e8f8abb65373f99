package ad.sdk.core.lib.base.config;

/** The settings an adapter's SDK starts with: the network's app id. */
public class ReportUrls {
    public final String appId;

    public ReportUrls(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
