/*
 * Wraps one MdidSdkHelper.InitSdk call whose callback hands the OAID to the listener given at
 * construction.
 */
package cn.evvitra.ad.inland.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the device's OAID service for the OAID and hands it to the listener when it is known. */
public class OaidFetcher {
    public interface Listener {
        void onOaid(String oaid);
    }

    public final Listener listener;

    public OaidFetcher(Listener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called only if the supplier is non-null and supported. Otherwise it is never
     * called, so callers must not wait on it.
     */
    public void fetch(Context context) {
        MdidSdkHelper.InitSdk(context, false, true, false, false, supplier -> {
            if (supplier != null && supplier.isSupported()) {
                listener.onOaid(supplier.getOAID());
            }
        });
    }
}
