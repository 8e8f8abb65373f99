package ad.load.callback.core.api.model;

/** The interstitial request settings, built with a Builder. */
public class AdConfig extends adsdk.mobile.ads.core.load.model.AdConfig {
    public int retryCount;

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder placementId(String placementId) {
            config.title = placementId;
            return this;
        }

        public Builder size(float widthDp, float heightDp) {
            config.widthDp = widthDp;
            config.heightDp = heightDp;
            return this;
        }

        public Builder timeout(float seconds) {
            config.timeout = seconds;
            return this;
        }

        public Builder retryCount(int count) {
            config.retryCount = count;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
