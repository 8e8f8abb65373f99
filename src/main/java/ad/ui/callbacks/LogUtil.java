/*
 * Logs a message at error level with the flag's true or false text appended directly, with no
 * separator.
 */
package ad.ui.callbacks;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class LogUtil {
    public static void log(String message, boolean flag) {
        Logger2.error(message + flag);
    }
}
