// Stand-in for the Android_CN_OAID library's OAID lookup (not served on Maven Central). No
// vendor OAID service exists on this host, so the lookup reports that none is available.
package oaid.provider.core.device;

import android.content.Context;

public final class OaidProvider {
    private OaidProvider() {
    }

    public static void requestOaid(Context context, AdAdapterWrapper getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
