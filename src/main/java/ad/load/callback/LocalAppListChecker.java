/*
 * A Runnable that scans the installed apps and hands the resulting list to the remote config
 * store's setPackages; the work happens on whichever thread runs it.
 */
package ad.load.callback;

import java.util.ArrayList;

import sdk.ads.mediation.core.load.apps.InstalledAppScanner;
import app.config.remote.RemoteConfigStore;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class LocalAppListChecker implements Runnable {
   @Override
   public final void run() {
      Logger2.log("EvvitraSDkConfig checkLocalAppList  run");
      ArrayList list = InstalledAppScanner.scan();
      RemoteConfigStore.getInstance().setPackages(list);
   }
}
