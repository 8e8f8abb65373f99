package ad.ui.callbacks;

import java.util.Random;

/** Generates identifiers from the current time and a random suffix. */
public final class UniqueIds {
  /** Returns the current time in milliseconds followed by a random number below 10000. */
  public static String newId() {
    // No separator or padding: time 1000 with suffix 42 yields "100042".
    return String.valueOf(System.currentTimeMillis()) + new Random().nextInt(10000);
  }
}
