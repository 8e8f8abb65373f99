/*
 * Drives one interstitial from fetch to render. load asks AdRequestHelper for the ad, tells the
 * listener the price, then builds an AdResourceHolder with no source. The holder renders the video
 * path when a video URL exists and the image path otherwise. Render outcomes reach the listener
 * through an AdRenderCallback holding this ad, and static accessors let it read the listener and
 * record renderSuccessTime.
 */
package ad.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import adsdk.core.internal.impl.ads.bidding.AdPriceResult;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import app.config.remote.AdConfig;

/**
 * A self-rendered interstitial: the ad bought from the exchange is rendered into a view, its
 * video cached and played, or its image loaded; the listener hears the price and the render.
 */
public class CustomInterstitialAd {
    public interface Listener {
        void onLoadSuccess(double price);

        void onLoadFailure(int code, String message);

        void onAdRenderSuccess(View view);

        void onAdRenderFail(int code, String message);
    }

    public final Context context;
    public final AdConfig config;
    /**
     * Read when each callback fires, so it can be set after load is called; a null listener means
     * results are dropped.
     */
    public Listener listener;
    public AdResourceHolder holder;
    /**
     * Stays 0 until setRenderSuccessTime is called.
     */
    public long renderSuccessTime;

    public CustomInterstitialAd(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static void setRenderSuccessTime(CustomInterstitialAd ad, long time) {
        ad.renderSuccessTime = time;
    }

    public static Listener getListener(CustomInterstitialAd ad) {
        return ad.listener;
    }

    public void load() {
        AdRequestHelper.fetchAdData(3, config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                ad.ui.callbacks.model.AdPriceResult ad = ((AdPriceResult) result).getAdData();
                // The price is reported before rendering starts, so onLoadSuccess can arrive even
                // when rendering later fails.
                if (listener != null) listener.onLoadSuccess(ad.getPrice());
                // With a null source, render failures reach only the AdRenderCallback, through the
                // holder's renderListener.
                holder = new AdResourceHolder(context, null);
                holder.renderListener = new AdRenderCallback(CustomInterstitialAd.this);
                // An empty or null video URL selects the image path.
                if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                    holder.loadVideo(ad);
                } else {
                    holder.loadImage(ad);
                }
            }

            @Override
            public void onFailure(ua99c.ua814.ua960.ua960.ua99c.util.math.AdError error) {
                if (listener != null) listener.onLoadFailure(error.getCode(), error.getMessage());
            }
        });
    }

    public void destroy() {
        // Before a load succeeds, holder is null and destroy does nothing.
        if (holder != null) holder.release();
    }
}
