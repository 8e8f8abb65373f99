// Stand-in for the JD splash ad that JdMediationAdapter drives (the JD SDK's splash, not served):
// load bids the source's floor price and reports the material rendered; show puts a labelled
// view in the container and reports the exposure; sendWinNotice takes the win notice.
package app.ads.jd.adapter;

import android.content.Context;
import android.view.ViewGroup;

import ad.sdk.core.listener.AdLoadListener;
import app.config.remote.AdConfig;
import stubs.ads.NetworkAdapterStandIn;

public class JdSplashAd {
    public final Context context;
    public final AdConfig config;
    public final AdLoadListener listener;
    public final NetworkAdapterStandIn network = new NetworkAdapterStandIn();
    public boolean won;

    public JdSplashAd(Context context, AdConfig config, AdLoadListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public void load() {
        network.loadSplashAd(context, config, listener);
    }

    public void show(ViewGroup container) {
        network.showSplash(container);
    }

    public void sendWinNotice() {
        won = true;
    }

    public void destroy() {
        network.release();
    }
}
