package ad.ui.callbacks;

/** Helpers for constructing strings. */
public final class TextBuilders {
  /** Returns a new {@link StringBuilder} that starts with the given string. */
  public static StringBuilder fromText(String s) {
    // append(String) writes "null" for a null argument instead of throwing.
    return new StringBuilder().append(s);
  }
}
