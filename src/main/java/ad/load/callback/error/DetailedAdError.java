/*
 * Adds nothing to the base SDK error; it only exposes the four-part constructor, with the
 * network's code and message, under its own type.
 */
package ad.load.callback.error;

/** An error that carries the network's code and message beside the SDK's. */
public class DetailedAdError extends ad.sdk.core.base.load.error.AdError {
    public DetailedAdError(int code, String message, String platformCode, String platformMsg) {
        super(code, message, platformCode, platformMsg);
    }
}
