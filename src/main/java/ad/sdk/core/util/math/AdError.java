/*
 * Adds fixed ad.sdk.core errors on top of the base AdError: no config is 10001, network error is
 * 10003 and render error is 10006.
 */
package ad.sdk.core.util.math;

/** Errors of the config fetch and of rendering. */
public class AdError extends ad.sdk.core.base.load.error.AdError {
    public static final AdError NO_CONFIG = new AdError(10001, "no config");
    public static final AdError RENDER_ERROR = new AdError(10006, "render error");
    public static final AdError NET_ERROR = new AdError(10003, "network error");

    public AdError(int code, String message) {
        super(code, message);
    }
}
