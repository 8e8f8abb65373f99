/*
 * Logs an error text and, when the remote event config names a report address, posts the text
 * there in the background as a small JSON event.
 */
package ad.load.core.report.exception;

import android.content.Context;

import com.google.gson.JsonObject;

import ad.sdk.core.base.common.config.http.HttpClient;
import app.config.remote.RemoteConfigStore;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/** Reports an exception caught in the SDK to the config's report address. */
public final class ErrorReporter {
    public static void report(Context context, String text) {
        // The log line is written even when no report address is configured.
        Logger2.error("EvvitraErrorReport " + text);
        String url = RemoteConfigStore.getInstance().getEventConfig().getReport();
        if (url == null || url.isEmpty()) {
            return;
        }
        // The body takes the form
        // {"event":"error","time":<ms>,"appId":...,"package":...,"text":...}. context must be
        // non-null, because the package name is read from it.
        JsonObject e = new JsonObject();
        e.addProperty("event", "error");
        e.addProperty("time", System.currentTimeMillis());
        e.addProperty("appId", AdSdkManager.getInstance().getAppId());
        e.addProperty("package", context.getPackageName());
        e.addProperty("text", text);
        HttpClient.post(url, e.toString());
    }
}
