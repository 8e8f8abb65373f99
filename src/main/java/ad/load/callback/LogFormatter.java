/*
 * Adds a source's log tag and a separator to a shared builder for log lines.
 */
package ad.load.callback;

public final class LogFormatter {

    /**
     * Returns the builder it was given, so calls can be chained.
     */
    public static StringBuilder appendSource(WaterfallAdSource source, StringBuilder builder, String separator) {
        builder.append(WaterfallAdSource.getLogTag(source));
        builder.append(separator);
        return builder;
    }
}
