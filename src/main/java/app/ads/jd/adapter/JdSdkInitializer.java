/*
 * init wraps the tracking info's URL in an AdapterInitConfig and hands it to the inherited
 * initSdk. A null info passes a null config instead of throwing.
 */
package app.ads.jd.adapter;

import android.app.Application;

import ad.sdk.core.lib.base.config.AdapterInitConfig;
import app.config.remote.AdTrackInfo;
import app.sdk.init.EvvitraSdkInitializer;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;

/** The JD adapter's start: the in-house SDK start with the source's app id. */
public class JdSdkInitializer extends EvvitraSdkInitializer {
    public static volatile JdSdkInitializer instance;

    public void init(Application application, AdTrackInfo info, Callback callback) {
        initSdk(application, info != null ? new AdapterInitConfig(info.getUrl()) : null, callback);
    }
}
