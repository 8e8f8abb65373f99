/*
 * Runs on the looper it is given and turns each message into a report post. The message's what
 * becomes the event type, and its obj, a JSON string, becomes the data.
 */
package ad.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ad.sdk.core.base.common.config.http.HttpClient;
import app.config.remote.RemoteConfigStore;

/** Handles the event thread's messages: each (what = event type, obj = JSON) goes to the report address. */
public final class MessageHandler extends Handler {
    public final EventHandlerThread thread;

    public MessageHandler(EventHandlerThread thread, Looper looper) {
        super(looper);
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        String url = RemoteConfigStore.getInstance().getEventConfig().getReport();
        // A message is dropped when no report address is set or when obj is not a String. A String
        // obj must be valid JSON text, because Gson's parser throws on malformed input.
        if (url == null || url.isEmpty() || !(msg.obj instanceof String)) {
            return;
        }
        JsonObject event = new JsonObject();
        // For what 2 and obj text {"a":1}, the posted body is {"type":2,"data":{"a":1}}.
        event.addProperty("type", msg.what);
        event.add("data", JsonParser.parseString((String) msg.obj));
        HttpClient.post(url, event.toString());
    }
}
