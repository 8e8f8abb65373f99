/*
 * Keeps the process-wide start state in volatile statics, so a write on one thread is seen by
 * reads on others. warmUp gets its OAID through an asynchronous callback. start may therefore read
 * OaidClient before that value has arrived.
 */
package ad.sdk.core.lib.app;

import android.app.Application;
import android.content.Context;

import app.oaid.OaidManager;
import ad.sdk.core.base.common.util.oaid.OaidClient;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/**
 * The in-house SDK's start steps: prepare keeps the application, warmUp asks for the OAID (kept in
 * OaidClient), start marks the SDK started.
 */
public final class AppStartup {
    public static volatile Application application;
    public static volatile boolean started;

    public static void prepare(Application app) {
        application = app;
    }

    public static void warmUp(Application app) {
        OaidManager.loadOaid(app, oaid -> OaidClient.getInstance().setOaid(oaid));
    }

    public static void start(Application app) {
        started = true;
        Logger2.error("EvvitraSdk started " + app.getPackageName() + " oaid=" + OaidClient.getInstance().getOaid());
    }

    /**
     * Returns null until prepare has run, because it only hands back the stored application.
     */
    static Context context() {
        return application;
    }
}
