/*
 * load fetches the url with HttpClient's shared OkHttp client on its executor, decodes the body
 * into a bitmap there, and posts the outcome to the main thread. On the main thread it either
 * reports a RequestError to an AdRequestCallback built on this renderer, or sets the bitmap on the
 * view and reports its size. The static accessors expose the render listener and set loaded.
 */
package cn.evvitra.ad.inland.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import ad.ui.callbacks.AdRequestCallback;
import ad.ui.callbacks.RenderListener;
import ad.ui.common.util.error.RequestError;
import okhttp3.Request;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/** Renders an image ad: loads its image into the view and reports the image's size to the render listener. */
public class ImageAdRenderer {
    public final RenderListener renderListener;
    public final ImageView imageView;
    /** The image's width and height once loaded. */
    public int imageWidth;
    public int imageHeight;
    public boolean loaded;

    public ImageAdRenderer(ImageView imageView, RenderListener renderListener) {
        this.imageView = imageView;
        this.renderListener = renderListener;
    }

    public static RenderListener getRenderListener(ImageAdRenderer holder) {
        return holder.renderListener;
    }

    /** The image has come. */
    public static void markLoaded(ImageAdRenderer holder) {
        holder.loaded = true;
    }

    public void load(String url) {
        AdRequestCallback callback = new AdRequestCallback(this);
        ad.sdk.core.base.common.config.http.HttpClient.executor.execute(() -> {
            Bitmap bitmap = null;
            RequestError error = null;
            try (Response response = ad.sdk.core.base.common.config.http.HttpClient.client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A successful response whose body does not decode leaves both bitmap and error
                // null, so the callback gets onSuccess with a null size.
                if (response.isSuccessful() && response.body() != null) bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                else error = new RequestError(response.code(), response.message());
            } catch (Exception e) {
                // Any exception, such as a failed connection, is reported with code -1;
                // String.valueOf turns a null exception message into the text "null".
                error = new RequestError(-1, String.valueOf(e.getMessage()));
            }
            final Bitmap image = bitmap;
            final RequestError failure = error;
            // The view and the callback are touched only on the main thread, after the try block
            // has closed the response.
            MainHandler.getMainHandler().post(() -> {
                if (failure != null) {
                    callback.onError(failure);
                    return;
                }
                if (image != null) imageView.setImageBitmap(image);
                callback.onSuccess(image != null ? new Size(image.getWidth(), image.getHeight()) : null);
            });
        });
    }
}
