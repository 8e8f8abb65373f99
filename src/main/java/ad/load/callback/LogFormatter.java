package ad.load.callback;

public final class LogFormatter {

    /**
     * Appends the source's log tag, then the separator; returns the same builder for chaining.
     */
    public static StringBuilder appendSource(AdLoadController source, StringBuilder builder, String separator) {
        builder.append(AdController.getLogTag(source));
        builder.append(separator);
        return builder;
    }
}
