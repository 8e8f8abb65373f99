/*
 * Two outcomes of a fetch: onSuccess gets the ConfigResponse, and onError gets an AdError.
 */
package ad.load.callback.config;

import ad.sdk.core.util.math.AdError;
import app.config.remote.ConfigResponse;

/** The result of a config fetch. */
public interface ServiceConfigListener {
    void onSuccess(ConfigResponse config);

    void onError(AdError error);
}
