/*
 * Logs the finished download's id, or -1 when the broadcast carries no id extra, and does nothing
 * else with the broadcast.
 */
package cn.evvitra.ad.inland.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/** Hears that a download finished. */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.error("EvvitraSdk download complete " + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
    }
}
