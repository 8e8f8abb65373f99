/*
 * Extends a log message with the adapter's tag followed by three caller strings, in that fixed
 * order, and returns the same builder for chaining.
 */
package ad.load.callback;

public final class BidInfoAppender {
   public static StringBuilder append(
      BidAdSource adapter,
      StringBuilder builder,
      String tagFormat,
      String requestData,
      String responseData
   ) {
      builder.append(BidAdSource.getTag(adapter));
      builder.append(tagFormat);
      builder.append(requestData);
      builder.append(responseData);
      return builder;
   }
}
