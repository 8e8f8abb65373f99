/*
 * Starts a StringBuilder holding a header, ready for chained log text.
 */
package ad.load.callback;

public final class LogBuilder {
    public static StringBuilder newBuilder(String header) {
        return new StringBuilder().append(header);
    }
}
