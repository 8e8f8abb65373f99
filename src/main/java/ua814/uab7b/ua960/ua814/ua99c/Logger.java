/*
 * Every call uses the logger's name as the Log tag; only info offers placeholder formatting.
 */
package ua814.uab7b.ua960.ua814.ua99c;

import android.util.Log;

/**
 * A named logger over android.util.Log; info takes "{}" placeholders filled with the arguments in
 * order.
 */
public class Logger {
    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void info(String msg) {
        Log.i(name, msg);
    }

    public void info(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // Arguments beyond the last placeholder are dropped, and placeholders beyond the last
            // argument stay in the text as "{}".
            int at = format.indexOf("{}", from);
            if (at < 0) break;
            sb.append(format, from, at).append(arg);
            from = at + 2;
        }
        // The tail after the last filled placeholder is appended as it is: info("a {} b {}", 1)
        // gives "a 1 b {}".
        info(sb.append(format.substring(from)).toString());
    }

    /** Debug level. */
    public void debug(String msg) {
        Log.d(name, msg);
    }
}
