package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.sdk.core.base.common.config.http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/** A self-rendered ad: its image, title and description. */
public class AdView extends LinearLayout {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    public String imageUrl;

    public AdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(titleView);
        addView(descriptionView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /** Loads the ad's image into the view. */
    public void setImageUrl(String url) {
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpClient.executor.execute(() -> {
            try (Response response = HttpClient.client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    MainHandler.getMainHandler().post(() -> {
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
        imageView.setImageDrawable(null);
    }
}
