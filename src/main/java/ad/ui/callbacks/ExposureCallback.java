/*
 * Declares two no-argument callbacks: ad exposure and countdown finish.
 */
package ad.ui.callbacks;

public interface ExposureCallback {
    void onAdExposure();
    void onCountdownFinished();

}
