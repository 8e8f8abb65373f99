/*
 * Adds nothing to the base AdError: the code and message go straight to its constructor.
 */
package ua99c.ua814.ua960.ua960.ua99c.util.math;

/** An error of an ad request. */
public class AdError extends ad.sdk.core.base.load.error.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
