/*
 * Builds an appId and key query string with each value URI-encoded, so reserved characters cannot
 * split the pairs.
 */
package ad.load.callback;

import android.net.Uri;

/** The query of a config request. */
public final class AdRequestParams {
    public static String build(String appId, String key) {
        return "appId=" + Uri.encode(appId == null ? "" : appId) + "&key=" + Uri.encode(key == null ? "" : key);
    }
}
