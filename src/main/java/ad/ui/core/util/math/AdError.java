package ad.ui.core.util.math;

/** An error of an image load. */
public class AdError extends ad.sdk.core.base.load.error.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
