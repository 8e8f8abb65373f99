/*
 * A concurrent map shared across threads. DownloadSession.start adds each session under its URL,
 * and remove drops an entry by that key.
 */
package adsdk.engine.lib.core.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.ui.callbacks.DownloadSession;

/** The running downloads by their key. */
public final class SessionStore {
    public static final Map<String, DownloadSession> sessions = new ConcurrentHashMap<>();

    public static void remove(String key) {
        sessions.remove(key);
    }
}
