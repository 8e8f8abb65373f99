package ad.sdk.core.net;

import ad.sdk.core.util.math.AdError;
import app.config.remote.ConfigResponse;

/** The result of a config fetch. */
public interface AdLoadCallback {
    void onSuccess(ConfigResponse config);

    void onError(AdError error);
}
