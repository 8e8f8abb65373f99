/*
 * Skip contract carrying the countdown seconds reached at the moment of skipping.
 */
package ad.ui.callbacks;

/** Handles a splash's skip, with the seconds the countdown had reached. */
public interface AdCloseHandler {
    void onAdClosed(int skipSeconds);
}
