/*
 * Static debug logging, under either the fixed tag or a tag given with each call.
 */
package ua814.uab7b.ua960.ua997;

import android.util.Log;

/**
 * The in-house debug log.
 */
public class DebugLog {
    private static final String TAG = "ua814";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
