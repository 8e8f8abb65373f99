/*
 * Builds a splash ad view: a canvas filling the frame, with a center-cropped ImageView as its
 * image content. setTitle writes the canvas's action text, and setDescription passes the
 * description together with the current action text, so a later setTitle changes only the action
 * view. setImageUrl downloads on HttpClient's executor and sets the bitmap on the main thread.
 * destroy gives the controller the canvas's skip seconds and then destroys the canvas.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.sdk.core.base.common.config.http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/** A self-rendered splash ad: its image on the splash canvas, with its title and description. */
public class AdView extends FrameLayout {
    public final EvvitraSplashCanvasView canvas;
    public final ImageView imageView;
    public String imageUrl;
    public SplashAdController controller;

    public AdView(Context context) {
        super(context);
        canvas = new EvvitraSplashCanvasView(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        canvas.setImageContent(imageView);
        addView(canvas, -1, -1);
    }

    public void setTitle(String title) {
        canvas.actionView.setText(title);
    }

    public void setDescription(String description) {
        canvas.setTipsAndAction(description, String.valueOf(canvas.actionView.getText()));
    }

    /** Loads the ad's image into the view. */
    public void setImageUrl(String url) {
        imageUrl = url;
        // An empty url is stored but starts no download, and any download still running for a
        // previous url will then not apply its image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpClient.executor.execute(() -> {
            try (Response response = HttpClient.client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    MainHandler.getMainHandler().post(() -> {
                        // Only the latest url wins: if setImageUrl ran again or destroy cleared
                        // imageUrl, the finished download is discarded. A bitmap that failed to
                        // decode arrives as null and clears the image.
                        if (url.equals(imageUrl)) imageView.setImageBitmap(bitmap);
                    });
                }
            } catch (Exception ignored) {
                // the ad shows without its image
            }
        });
    }

    public void destroy() {
        imageUrl = null;
        if (controller != null) controller.onAdClosed(canvas.skipSeconds);
        canvas.destroy();
    }
}
