/*
 * Appends a boolean to a partly built message and logs the whole text at error level.
 */
package ad.ui.callbacks;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class LogHelper {
    public static void log(StringBuilder sb, boolean b) {
        sb.append(b);
        Logger2.error(sb.toString());
    }
}
