/*
 * Loader contract offering three load styles. LoadCallback holds the shared timeout and error
 * outcomes. AdListCallback delivers a whole list, while ListAdCallback can also deliver single
 * ads. Each load method fixes the provider type its callback receives.
 */
package ad.view;

import java.util.List;

import ads.callback.AdController;
import app.ads.view.AdDisplay;
import com.adsdk.core.engine.ad.format.media.video.stream.AdItem;
import com.adsdk.core.engine.ad.loader.AdLoader;
import com.adsdk.core.engine.model.AdError;
import com.adsdk.core.engine.model.AdSlot;

public interface AdViewLoader extends AdLoader {

    interface LoadCallback {
        void onTimeout();

        void onError(AdError error);
    }

    interface AdListCallback<T extends AdViewProvider> extends LoadCallback {
        void onAdsLoaded(List<T> ads);
    }

    interface ListAdCallback<T extends AdViewProvider> extends LoadCallback {
        void onAdsLoaded(List<T> ads);

        /**
         * Lets an implementation report ads one at a time as well as the whole list.
         */
        void onAdLoaded(T ad);
    }

    void loadAd(AdSlot slot, AdListCallback<AdDisplay> callback);

    /**
     * This is the only load method that takes a caller-given timeout.
     */
    void loadAdWithTimeout(AdSlot slot, AdListCallback<AdController> callback, long timeout);

    void loadAds(AdSlot slot, ListAdCallback<AdItem> callback);

    void destroy();
}
