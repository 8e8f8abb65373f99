package ua814.uab7b.ua960.ua997;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ua814.uab7b.ua960.uaaf2.ua960_2;

/**
 * Shows a short toast on the main thread, from any thread.
 */
public class ToastUtil {
    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ua960_2.ꥠ, message, Toast.LENGTH_SHORT).show());
    }
}
