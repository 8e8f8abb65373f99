/*
 * Appends the source's platform name and then the message to the builder, and returns that same
 * builder.
 */
package ad.load.callback;

public final class SourceInfoAppender {
   public static StringBuilder append(BaseAdSourceData sourceData, StringBuilder builder, String message) {
      builder.append(sourceData.getPlatformName());
      builder.append(message);
      return builder;
   }
}
