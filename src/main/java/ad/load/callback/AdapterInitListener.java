/*
 * Init callback for one ad SDK adapter on behalf of a waterfall source. Success is ignored.
 */
package ad.load.callback;

import ad.sdk.core.adapter.AdSdkAdapter;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class AdapterInitListener implements Callback {
    public final String adapterName;
    public final AdSdkAdapter adapter;
    /**
     * Supplies the log tag that begins each failure line.
     */
    public final WaterfallAdSource source;

    public AdapterInitListener(WaterfallAdSource source, String adapterName, AdSdkAdapter adapter) {
        this.source = source;
        this.adapterName = adapterName;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
    }

    /**
     * Logs one error line: the source's log tag, a space, the adapter name, its SDK version and
     * the failure message.
     */
    @Override
    public void onFail(String message) {
        StringBuilder builder = new StringBuilder();
        Logger2.error(LogFormatter.appendSource(source, builder, " ")
                .append(adapterName)
                .append(" init adapter ")
                .append(adapter.getSdkVersion())
                .append(" fail:").append(message).toString());
    }
}
