/*
 * Parses a remote config response body with Gson and reports the outcome to a
 * ServiceConfigListener, then stores a result code on the request record and tracks it. A null
 * parse maps to NO_CONFIG, a non-200 body code to error 10000, malformed JSON to 10002, and code
 * 200 to onSuccess. Transport failures pass the given error straight through. The listener and the
 * record may each be null and are then skipped.
 */
package ad.load.callback;

import ad.load.callback.config.ServiceConfigListener;
import ad.sdk.core.net.ConfigCallback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.util.math.AdError;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;
import app.config.remote.ConfigResponse;
import app.config.remote.ConfigRequestRecord;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class ConfigNetProxy implements ConfigCallback {
    public final ServiceConfigListener listener;

    public ConfigNetProxy(ServiceConfigListener callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(String responseBody, ConfigRequestRecord record) {
        Logger2.error("EvvitraCoreNetWorkProxy onSuccess: " + responseBody);
        try {
            ConfigResponse config = new Gson().fromJson(responseBody, ConfigResponse.class);
            Logger2.error("EvvitraCoreNetWorkProxy (null == evvitraServiceConfig)=" + (null == config));
            // A null parse result is reported as NO_CONFIG and returns early, before getCode below
            // is called on it.
            if (null == config) {
                if (null != listener) {
                    listener.onError(AdError.NO_CONFIG);
                }
                if (null != record) {
                    record.setResultCode(AdError.NO_CONFIG.getCode());
                    AdEventTracker.track(record);
                }
                return;
            }
            int code = config.getCode();
            // Only 200 counts as success. For example, a body with code 500 and message "busy"
            // reaches the listener as AdError 10000 with the text "code =500message=busy".
            if (code != 200) {
                Logger2.error("EvvitraCoreNetWorkProxy default: " + config.getCode());
                if (null != listener) {
                    listener.onError(new AdError(10000, "code =" + config.getCode() + "message=" + config.getMessage()));
                }
            } else {
                if (null != listener) {
                    listener.onSuccess(config);
                }
            }
            // The record stores the body's own code, so both 200 and error bodies are tracked
            // here.
            if (null != record) {
                record.setResultCode(code);
                AdEventTracker.track(record);
            }
        } catch (JsonSyntaxException e) {
            Logger2.error(LogBuilder.newBuilder("EvvitraCoreNetWorkProxy JsonSyntaxException: ").append(e.getMessage()).toString());
            if (null != listener) {
                listener.onError(new AdError(10002, e.getMessage()));
            }
            if (null != record) {
                record.setResultCode(10002);
                AdEventTracker.track(record);
            }
        }
    }

    @Override
    public void onFailure(AdError error, ConfigRequestRecord record) {
        Logger2.error(LogBuilder.newBuilder("EvvitraCoreNetWorkProxy onFailure: ").append(error.getMessage()).toString());
        if (null != listener) {
            listener.onError(error);
        }
        if (null != record) {
            // The record is tracked as it arrived; this path sets no result code on it.
            AdEventTracker.track(record);
        }
    }
}
