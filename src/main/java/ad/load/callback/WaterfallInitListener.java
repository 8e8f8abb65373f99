/*
 * Receives the outcome of initializing one adapter for a waterfall source. A failure is only
 * logged, with the source, adapter name, SDK version and error, and a success does nothing.
 */
package ad.load.callback;

import ad.sdk.core.adapter.AdSdkAdapter;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class WaterfallInitListener implements Callback{
    public final WaterfallAdSource waterfallSource;
    public final String adapterName;
    public final AdSdkAdapter adapterInfo;
    @Override
    public final void onFail(String error) {
        // Nothing is retried or reported back to the waterfall source here; the log line is the
        // only effect.
        StringBuilder builder = new StringBuilder();
        Logger2.error(LogFormatter.appendSource(this.waterfallSource,
                builder, " ").append(this.adapterName).append("  init adapter ").append(this.adapterInfo.getSdkVersion()).append(" fail:").append(error).toString());
    }

    @Override
    public final void onSuccess() {
    }

    public WaterfallInitListener(WaterfallAdSource waterfallSource,String adapterName, AdSdkAdapter adapterInfo) {
        this.waterfallSource = waterfallSource;
        this.adapterName = adapterName;
        this.adapterInfo = adapterInfo;
    }
}
