/*
 * Builds a bid request from an adapter config and posts it; tracking pings go through the same
 * HTTP client.
 */
package ad.ui.callbacks;

import app.config.remote.AdConfig;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import adsdk.core.internal.impl.base.net.ResponseBodyCallback;
import adsdk.core.internal.impl.base.net.http.HttpClient;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class AdRequestHelper {
    public static void fetchAdData(int adsType, AdConfig adapterConfig, AdLoadCallback callback) {
        Logger2.error("EvvitraCustomNetWorkProxy getEvvitraAdData");
        // With no config nothing is sent and the callback is never invoked, so the caller gets no
        // result at all.
        if (adapterConfig == null) {
            Logger2.error("EvvitraCustomNetWorkProxy getEvvitraAdData: evvitraAdapterADConfig is null");
            return;
        }
        String buildRequestJson = RequestPayloadBuilder.buildRequestJson(adapterConfig, adsType);
        // checkInit runs before bidUrl is read, so the manager is initialized first; the config's
        // media id is then appended as a query parameter.
        AdSdkManager.getInstance().checkInit();
        String str = AdSdkManager.bidUrl + "?media=" + adapterConfig.getMediaId();
        // The response handler gets the full request URL along with the caller's callback.
        HttpClient.post(buildRequestJson, str, new AdDataResponseHandler(str, callback));
    }

    public static void sendTrackingEvent(String eventUrl, ResponseBodyCallback clickEventConfig) {
        HttpClient.track(eventUrl, clickEventConfig);
    }
}
