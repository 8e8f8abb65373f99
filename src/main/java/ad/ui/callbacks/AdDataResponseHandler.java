/*
 * Parses the exchange's JSON reply and reports it once to the AdLoadCallback. A reply with code
 * 200 and an ad field becomes a Gson-mapped model wrapped in the bidding AdPriceResult. Any other
 * reply becomes an AdError carrying the reply's code. Malformed replies become error 20008.
 */
package ad.ui.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import adsdk.core.internal.impl.ads.bidding.AdPriceResult;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/** Reads the exchange's answer ({code, message, ad}) into the ad sold, or the error. */
public final class AdDataResponseHandler {
    public final String url;
    public final AdLoadCallback callback;

    public AdDataResponseHandler(String url, AdLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void onResponse(String body) {
        try {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            int code = reply.get("code").getAsInt();
            // A code of 200 without an ad field still fails, with code 200 and the reply's message
            // or an empty one.
            if (code == 200 && reply.has("ad")) {
                callback.onSuccess(new AdPriceResult(new Gson().fromJson(reply.get("ad"), ad.ui.callbacks.model.AdPriceResult.class)));
            } else {
                // For example, a reply with code 204 and message no fill becomes AdError(204, no
                // fill).
                callback.onFailure(new AdError(code, reply.has("message") ? reply.get("message").getAsString() : ""));
            }
        } catch (RuntimeException e) {
            callback.onFailure(new AdError(20008, "bad answer: " + e.getMessage()));
        }
    }

    /**
     * Transport errors skip parsing and keep the caller's code and message.
     */
    public void onError(int code, String message) {
        callback.onFailure(new AdError(code, message));
    }
}
