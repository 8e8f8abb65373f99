/*
 * Appends the source's isFinished result to a message the caller has already started, then logs
 * the whole text.
 */
package ad.load.callback;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class AppendAndLogHelper {
   public static void appendAndLog(BidAdSource adapter, StringBuilder builder) {
      builder.append(adapter.isFinished());
      Logger2.log(builder.toString());
   }
}
