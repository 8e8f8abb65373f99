/*
 * Lazily makes one Handler on the main looper under the class lock, and makes a new one if the
 * cached handler is bound to another looper.
 */
package ua99c.ua814.ua960.ua960.ua99c.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class MainHandler {
    private static Handler handler;

    public static synchronized Handler getMainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
