/*
 * Reads a run of decimal digits in the range from pos to end and returns the value with the index
 * after the last digit. It returns null when the range is empty or starts with a non-digit.
 */
package ad.sdk.core;

public final class ParseResult {
  public long value;
  public int endIndex;

  public ParseResult(long value, int endIndex) {
    this.value = value;
    this.endIndex = endIndex;
  }

  public static ParseResult parseDigits(String s, int pos, int end) {
    if (pos >= end) return null;
    long v = 0;
    int endIndex;
    for (endIndex = pos; endIndex < end; ++endIndex) {
      char ch = s.charAt(endIndex);
      if ((ch < '0') || (ch > '9')) break;

      int val = ch - '0';
      v = v * 10L + (long) val;

      // Gives null once the value passes Integer.MAX_VALUE, so "2147483648" fails and the long
      // arithmetic cannot overflow.
      if (v > (long) Integer.MAX_VALUE) return null;
    }
    if (endIndex == pos) {
      return null;
    }
    return new ParseResult(v, endIndex);
  }
}
