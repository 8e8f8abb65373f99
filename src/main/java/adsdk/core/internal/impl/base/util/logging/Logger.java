/*
 * Forwards every message to Logger2.error, so all of them are logged at error level.
 */
package adsdk.core.internal.impl.base.util.logging;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class Logger {
    public static void error(String message) {
        Logger2.error(message);
    }
}
