/*
 * Holds one video ad's cache path and listener. load resets the downloaded flag and hands a
 * VideoDownloadTask for the ad's video URL to the shared HTTP executor. The static methods let
 * that task reach the listener, record a download time and mark the file done.
 */
package ad.ui.callbacks.video;

import ad.ui.callbacks.AdEventListener;

/** A video ad whose file is cached at savePath; told when the download ends or fails. */
public class VideoAdOwner {
    public final String savePath;
    public AdEventListener listener;
    public long downloadTime;
    public boolean downloaded;

    public VideoAdOwner(String savePath, AdEventListener listener) {
        this.savePath = savePath;
        this.listener = listener;
    }

    /** Downloads the ad's video to savePath; the listener hears when it is there. */
    public void load(ad.ui.callbacks.model.AdPriceResult adResult, String slotId, AdEventListener listener) {
        // Replaces the listener given at construction; adResult must be non-null.
        this.listener = listener;
        downloaded = false;
        ad.sdk.core.base.common.config.http.HttpClient.executor.execute(new ad.ui.callbacks.VideoDownloadTask(this, adResult.getVideoUrl()));
    }

    public static AdEventListener getListener(VideoAdOwner owner) {
        return owner.listener;
    }

    public static void setDownloadTime(VideoAdOwner owner, long time) {
        owner.downloadTime = time;
    }

    public static void finishDownload(VideoAdOwner owner) {
        owner.downloaded = true;
    }
}
