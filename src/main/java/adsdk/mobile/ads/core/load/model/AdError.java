/*
 * Adds no state of its own; both constructors pass straight to the public AdError. Instances
 * therefore fit AdListener's default error methods.
 */
package adsdk.mobile.ads.core.load.model;

/** The reward controller's error: the public API's error. */
public class AdError extends com.ads.sdk.open.api.model.AdError {
    public AdError(int code, String message, String platformCode, String platformMsg) {
        super(code, message, platformCode, platformMsg);
    }

    public AdError(int code, String message) {
        super(code, message);
    }
}
