// Stand-in for the Android_CN_OAID library's OAID lookup (not served on Maven Central). No
// vendor OAID service exists on this host, so the lookup reports that none is available.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
