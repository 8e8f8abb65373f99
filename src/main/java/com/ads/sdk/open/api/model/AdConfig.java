/*
 * Extends the core AdConfig with a retry count and a fluent Builder that fills in one instance
 * field by field.
 */
package com.ads.sdk.open.api.model;

/** The request settings of the public and interstitial APIs, built with a Builder. */
public class AdConfig extends adsdk.mobile.ads.core.load.model.AdConfig {
    public int retryCount;

    public static class Builder {
        /**
         * Every setter writes into this single instance and build returns it. Two build calls
         * therefore give the same object, and setters called after build still change it.
         */
        private final AdConfig config = new AdConfig();

        public Builder setSlotId(String slotId) {
            config.title = slotId;
            return this;
        }

        public Builder setAdSize(float widthDp, float heightDp) {
            config.widthDp = widthDp;
            config.heightDp = heightDp;
            return this;
        }

        /**
         * In seconds, as a float.
         */
        public Builder setTimeout(float seconds) {
            config.timeout = seconds;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        /**
         * placementId, size and timeout are short aliases that forward to the set methods.
         */
        public Builder placementId(String placementId) {
            return setSlotId(placementId);
        }

        public Builder size(float widthDp, float heightDp) {
            return setAdSize(widthDp, heightDp);
        }

        public Builder timeout(float seconds) {
            return setTimeout(seconds);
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
