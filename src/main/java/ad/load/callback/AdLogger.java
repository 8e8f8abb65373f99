/*
 * Logs at error level through Logger2, with the value appended straight after the message and no
 * separator.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/** Logs a message with a price. */
public final class AdLogger {
    public static void log(String message, double value) {
        Logger2.error(message + value);
    }
}
