/*
 * Sends the message with the exception's string form appended directly, with no separator, to
 * Logger2.error.
 */
package ad.sdk.core;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class LogUtils2 {

    public static void logException(final String execptionMsg ,final Exception e) {
        Logger2.error(execptionMsg+e);
    }


}
