package ad.ui.callbacks;

/** Hears an APK download: its progress, completion and failure. */
public interface DownloadApkListener extends AdActionCallback {
}
