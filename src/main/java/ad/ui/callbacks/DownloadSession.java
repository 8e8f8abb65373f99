/*
 * Besides enqueueing, start files the session in SessionStore under its URL. It also wraps the
 * listener so that an error or completion detaches the session before the caller hears the result,
 * which ends the main-thread polling. detach only stops polling, while release also removes the
 * DownloadManager entry. The static accessors let other classes read and set a session's fields
 * through a reference to it.
 */
package ad.ui.callbacks;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import app.config.remote.AdConfig;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/**
 * One ad's APK download through the system DownloadManager: start enqueues it and checks its
 * progress every second (DownloadApkTask) until it completes or fails.
 */
public class DownloadSession {
    /**
     * Delay in milliseconds before the first check and between later checks.
     */
    public static final long POLL_MS = 1000;

    public final Context context;
    public final AdConfig adData;
    public final String url;
    /**
     * Stays -1 until start stores the enqueue id; release removes the entry only when the id is 0
     * or more.
     */
    public long downloadId = -1;
    public int percentProgress;
    /**
     * True from start until detach; the poll reads it both before and after each run.
     */
    public boolean registered;
    /**
     * Null until start, so a detach before start only clears registered.
     */
    public Runnable poll;

    public DownloadSession(Context context, AdConfig adData, String url) {
        this.context = context;
        this.adData = adData;
        this.url = url;
    }

    /** The download to check. */
    public static DownloadSession getAdInfo(DownloadSession session) {
        return session;
    }

    public static AdConfig getAdData(DownloadSession session) {
        return session.adData;
    }

    public static long getDownloadId(DownloadSession session) {
        return session.downloadId;
    }

    public static int getPercentProgress(DownloadSession session) {
        return session.percentProgress;
    }

    public static void setPercentProgress(DownloadSession session, int percent) {
        session.percentProgress = percent;
    }

    public void start(final AdActionCallback listener) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system notification stays visible while the download runs and after it completes.
        downloadId = manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        registered = true;
        // The key is the URL, so a second session for the same URL replaces the first one in the
        // store.
        adsdk.engine.lib.core.common.SessionStore.sessions.put(getKey(), this);
        final DownloadApkTask task = new DownloadApkTask(this, context, new AdActionCallback() {
            public void onShow() { listener.onShow(); }
            public void onDuration(int duration) { listener.onDuration(duration); }
            public void onProgress(int progress) { listener.onProgress(progress); }
            // detach runs before the listener, so polling has already stopped by the time the
            // listener hears the result.
            public void onError(String msg) { detach(); listener.onError(msg); }
            public void onComplete() { detach(); listener.onComplete(); }
            public void onSkip() { listener.onSkip(); }
            public void onClose() { listener.onClose(); }
            public void onReplay() { listener.onReplay(); }
        });
        poll = new Runnable() {
            @Override
            public void run() {
                if (!registered) return;
                task.run();
                // Checked again because the task may detach through the wrapped callback; in that
                // case no further check is queued.
                if (registered) MainHandler.getMainHandler().postDelayed(this, POLL_MS);
            }
        };
        MainHandler.getMainHandler().postDelayed(poll, POLL_MS);
    }

    /** Stops checking the download. */
    public void detach() {
        registered = false;
        if (poll != null) MainHandler.getMainHandler().removeCallbacks(poll);
    }

    /** Stops checking and cancels the download. */
    public void release() {
        detach();
        // Only after start has supplied an id. DownloadManager.remove also deletes any partial or
        // complete file.
        if (downloadId >= 0) {
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(downloadId);
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public String getKey() {
        return url;
    }
}
