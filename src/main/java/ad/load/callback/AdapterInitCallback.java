/*
 * Receives the result of initialising one ad SDK adapter for a waterfall request. Success is
 * ignored. Failure only logs the adapter name, the adapter's SDK version and the message, and
 * leaves the request unchanged.
 */
package ad.load.callback;

import ad.sdk.core.adapter.AdSdkAdapter;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class AdapterInitCallback implements Callback {
    public final WaterfallAdSource request;
    public final String adapterName;
    public final AdSdkAdapter config;

    public AdapterInitCallback(WaterfallAdSource request, String adapterName, AdSdkAdapter config) {
        this.request = request;
        this.adapterName = adapterName;
        this.config = config;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(String message) {
        Logger2.error(LogFormatter.appendSource(request, new StringBuilder(), " ").append(adapterName).append("  init adapter ").append(config.getSdkVersion()).append(" fail:").append(message).toString());
    }
}
