package ad.ui.callbacks.video;

import ad.ui.callbacks.AdEventListener;

/** A video ad whose file is cached at savePath; told when the download ends or fails. */
public class VideoAdOwner {
    public final String savePath;
    public final AdEventListener listener;
    public long downloadTime;
    public boolean downloaded;

    public VideoAdOwner(String savePath, AdEventListener listener) {
        this.savePath = savePath;
        this.listener = listener;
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
