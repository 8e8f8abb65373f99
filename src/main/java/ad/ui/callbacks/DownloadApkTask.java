/*
 * Runs one download check for the ad in a DownloadSession and relays the results to an optional
 * AdActionCallback. Progress reports pass through a filter that keeps only increases. The filter
 * stores each new percentage back into the session and sends a tracking event when the progress
 * crosses into a higher 20-percent band. Every other callback is forwarded unchanged when a
 * listener is set. The session, context and listener are fixed at construction.
 */
package ad.ui.callbacks;

import android.content.Context;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

public final class DownloadApkTask implements Runnable {
    /**
     * Holds the progress state: each accepted percentage is written back here, so the next report
     * is compared against it.
     */
    public final DownloadSession downloadSession;
    public final Context context;
    public final AdActionCallback listener;

    // Runnable 接口的 run 方法实现
    @Override
    public final void run() {
        Logger2.error("DownloadApkData  定时到检测");
        // The check receives the session's ad info and a wrapping callback, never the listener
        // itself, so every result passes through the filtering below.
        DownloadApkManager.checkDownload(this.context,
           DownloadSession.getAdInfo(downloadSession),
                new AdActionCallback() {
                    @Override
                    public void onProgress(int percent) {
                        Logger2.error(TextBuilders.fromText("DownloadApkData  onDownloadApkProgress percentProgress=")
                                .append(DownloadSession.getPercentProgress(downloadSession))
                                .append(" percent")
                                .append(percent)
                                .toString());
                        int lastPercent = DownloadSession.getPercentProgress(downloadSession);
                        // Equal or lower percentages are dropped entirely, so the listener sees a
                        // strictly rising sequence and repeats are neither stored nor forwarded.
                        if (lastPercent < percent) {
                            DownloadSession.setPercentProgress(downloadSession, percent);
                            // Tracked once for each milestone passed (20, 40, 60, 80 and 100
                            // percent); anything below 20 is not.
                            if (percent / 20 > lastPercent / 20) {
                                AdEventTracker.trackDownloadProgress(DownloadSession.getAdData(downloadSession),
                                        DownloadSession.getDownloadId(downloadSession), percent);
                            }
                            // Forwarded only after the session value and any tracking event are
                            // updated.
                            if (listener != null) listener.onProgress(percent);
                        }
                    }

                    @Override
                    public void onClose() {
                        // This and the remaining callbacks pass straight through and are skipped
                        // when no listener was supplied.
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onDuration(int duration) {
                        if (listener != null) {
                            listener.onDuration(duration);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onSkip() {
                        if (listener != null) {
                            listener.onSkip();
                        }
                    }

                    @Override
                    public void onReplay() {
                        if (listener != null) {
                            listener.onReplay();
                        }
                    }
                });
    }
    public DownloadApkTask(DownloadSession downloadSession,Context context, AdActionCallback listener) {
        this.downloadSession = downloadSession;
        this.context = context;
        this.listener = listener;
    }
}
