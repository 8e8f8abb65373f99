/*
 * Fetches an image over the shared OkHttp client on the shared executor and decodes it into a
 * Bitmap. The result is then posted to the main thread, where the view is set and the optional
 * listener is told. The network and decoding work stays off the main thread, and all view and
 * listener calls happen on it.
 */
package ad.sdk.core.lib.support.net.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import ad.sdk.core.lib.support.net.AdEventListener;
import okhttp3.Request;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/** Loads an ad's image into its view. */
public final class HttpClient {
    public static void loadImage(ImageView view, String url, AdEventListener listener) {
        // An empty or null URL fails at once on the caller's thread, with no request made.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) listener.onError(new AdError(20009, "no image"));
            return;
        }
        ad.sdk.core.base.common.config.http.HttpClient.executor.execute(() -> {
            Bitmap bitmap = null;
            String message = "";
            // try-with-resources closes the response whether the decode succeeds or throws.
            try (Response response = ad.sdk.core.base.common.config.http.HttpClient.client.newCall(new Request.Builder().url(url).build()).execute()) {
                // If decodeStream returns null because the bytes are not an image, the listener
                // gets error 20009 with an empty message.
                if (response.isSuccessful() && response.body() != null) bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                else message = "http " + response.code();
            } catch (Exception e) {
                // Any failure in the call or the decode becomes the message. For example, a
                // timeout yields its exception text, and a 404 reply yields http 404.
                message = String.valueOf(e.getMessage());
            }
            final Bitmap image = bitmap;
            final String error = message;
            // Posting to the main handler is needed because ImageView may only be touched from the
            // UI thread.
            MainHandler.getMainHandler().post(() -> {
                if (image != null) {
                    view.setImageBitmap(image);
                    if (listener != null) listener.onSize(new Size(image.getWidth(), image.getHeight()));
                } else if (listener != null) {
                    listener.onError(new AdError(20009, error));
                }
            });
        });
    }
}
