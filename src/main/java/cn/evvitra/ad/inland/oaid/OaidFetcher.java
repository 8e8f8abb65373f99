package cn.evvitra.ad.inland.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the device's OAID service for the OAID and hands it to the listener when it is known. */
public class a {
    public interface ua960_2 {
        void ꥠ(String oaid);
    }

    public final ua960_2 listener;

    public a(ua960_2 listener) {
        this.listener = listener;
    }

    public void a(Context context) {
        MdidSdkHelper.InitSdk(context, false, true, false, false, supplier -> {
            if (supplier != null && supplier.isSupported()) {
                listener.ꥠ(supplier.getOAID());
            }
        });
    }
}
