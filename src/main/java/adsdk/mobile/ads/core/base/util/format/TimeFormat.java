/*
 * Builds a new SimpleDateFormat per call because that class is not thread-safe. Output uses the
 * device time zone and ASCII digits.
 */
package adsdk.mobile.ads.core.base.util.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps for the SDK's logs. */
public final class TimeFormat {
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
