/*
 * Adds one callback, onAdExposure, to AdMarker for interstitial exposure reports.
 */
package ad.ui.callbacks;

/** Where an interstitial's exposure goes. */
public interface InterstitialExposureListener extends AdMarker {
    void onAdExposure();
}
