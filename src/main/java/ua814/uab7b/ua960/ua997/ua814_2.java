package ua814.uab7b.ua960.ua997;

import android.util.Log;

/**
 * The in-house debug log.
 */
public class ua814_2 {
    private static final String TAG = "ua814";

    public static void ꦜ(String message) {
        Log.d(TAG, message);
    }

    public static void ꠔ(String tag, String message) {
        Log.d(tag, message);
    }
}
