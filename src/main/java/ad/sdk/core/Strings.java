/*
 * Wraps a text in a new StringBuilder for callers to append to.
 */
package ad.sdk.core;

public final class Strings {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
