/*
 * Both outcomes carry the ConfigRequestRecord, so callers can match each answer to its request.
 */
package ad.sdk.core.net;

import ad.sdk.core.util.math.AdError;
import app.config.remote.ConfigRequestRecord;

/** The raw answer of a config request, with its request record. */
public interface ConfigCallback {
    void onSuccess(String body, ConfigRequestRecord record);

    void onFailure(AdError error, ConfigRequestRecord record);
}
