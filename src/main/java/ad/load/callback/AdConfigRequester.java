/*
 * Starts an ad configuration request: refresh() runs on AdSdkManager before its static configUrl
 * is read, and the HTTP request sends AdRequestParams built from appId and key. The response goes
 * to the callback through a ConfigNetProxy.
 */
package ad.load.callback;

import ad.load.callback.config.ServiceConfigListener;
import ad.sdk.core.base.common.config.http.HttpClient;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class AdConfigRequester {

    public static void requestAdConfig(String appId, String key, ServiceConfigListener callback) {
        Logger2.error("EvvitraCoreNetWorkProxy getAdData: ");
        AdSdkManager.getInstance().refresh();

        String url = AdSdkManager.configUrl;
        HttpClient.request(url, AdRequestParams.build(appId, key), new ConfigNetProxy(callback));
    }
}
