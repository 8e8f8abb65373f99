/*
 * A log record: the short constructor stamps the current time and builds the key, and the long one
 * restores every field as given.
 */
package ad.sdk.core;

import java.util.UUID;

public final class LogEntry {
  public String key;

  public String tag;

  public String message;

  public long timestamp;

  public LogEntry(String tag, String message) {
    timestamp = System.currentTimeMillis();
    // The key joins the millisecond timestamp and a random UUID, so entries made in the same
    // millisecond still differ.
    key = String.valueOf(timestamp) + "_" + (UUID.randomUUID().toString());
    this.tag = tag;
    this.message = message;
  }

  public LogEntry(String key, String tag, String message, long time) {
    this.key = key;
    this.tag = tag;
    this.message = message;
    this.timestamp = time;
  }

  public final String getMessage() {
    return message;
  }

  public final String getTag() {
    return tag;
  }
}
