/*
 * Logs at error level, the tag joined to the message without a separator.
 */
package ad.sdk.core;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class LogHelper {

    public static void log(String tag, String msg) {
        Logger2.error(tag + msg);
    }

}
