/*
 * Logs the installed package's name, taken as the scheme-specific part of the intent's data Uri,
 * or an empty name when the intent has no data.
 */
package cn.evvitra.ad.inland.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/** Hears that a package was installed. */
public class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.error("EvvitraSdk package added " + (intent.getData() != null ? intent.getData().getSchemeSpecificPart() : ""));
    }
}
