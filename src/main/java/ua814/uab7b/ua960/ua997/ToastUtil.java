/*
 * Each call posts to a new main-looper Handler, so the toast appears only after the caller
 * returns, even when called on the main thread.
 */
package ua814.uab7b.ua960.ua997;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.core.util.context.AppContextHolder;

/**
 * Shows a short toast on the main thread, from any thread.
 */
public class ToastUtil {
    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppContextHolder.getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }
}
