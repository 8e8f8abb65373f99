package ad.load.callback.error;

/** The SDK's error under the name this part of it uses. */
public class AdError extends ad.sdk.core.base.load.error.AdError {
    public AdError(int code, String message, String platformCode, String platformMsg) {
        super(code, message, platformCode, platformMsg);
    }

    public AdError(int code, String message) {
        super(code, message);
    }
}
