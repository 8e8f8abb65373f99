/*
 * Callback contract with a single no-argument completion signal.
 */
package ad.sdk.core.callback;

/** Told when a native video stops playing. */
public interface AdCompleteCallback {
    void onComplete();
}
