/*
 * Passes an error message to Logger2.error and adds nothing.
 */
package ad.sdk.core.base.common.util.logging;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class LogUtil {
    public static void logError(String message) {
        Logger2.error(message);
    }
}
