/*
 * Callback contract for a video ad: load result, exposure, progress, finish, close and click.
 */
package ad.ui.callbacks;

public interface VideoAdListener {
    void onAdLoaded(AdError adError);
    void onAdExposure();
    void onProgressUpdate(int progress, int remaining, int total);
    void onAdFinish();
    void onAdClose();
    void onAdClick();
}
