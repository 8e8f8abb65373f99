package ad.ui.callbacks;

/** Where an interstitial's exposure goes. */
public interface AdZoneManager2 extends AdMarker {
    void onAdExposure();
}
