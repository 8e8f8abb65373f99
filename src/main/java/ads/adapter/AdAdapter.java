/*
 * Loads ads through the model with a timeout, turns each loaded AdContent into a view provider
 * through the subclass's convert, and hands the resulting list to the caller's callback. Timeout
 * and error results pass straight through to the same callback without conversion.
 */
package ads.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.adsdk.lib.core.ad.AdContent;
import com.adsdk.lib.core.ad.load.AdLoader;
import ad.view.AdViewLoader;
import ad.view.AdViewProvider;
import com.adsdk.lib.core.ad.view.model.AdModel;
import com.adsdk.lib.core.common.AdError;
import com.adsdk.lib.core.common.AdSlot;

/**
 * Abstract ad Adapter
 *  1）  Transform a list of AdContent
 *  2）  to a list of AdViewProvider, using the convert method
 *
 * @param <M>  AdModel
 * @param <T>  AdContent
 * @param <F>  AdViewProvider, can be extended also
 */
public abstract class AdAdapter<M extends AdModel, T extends AdContent, F extends AdViewProvider> implements AdHolder {
    public M model;

    public Context context;

    public AdAdapter(Context context, M model) {
        this.context = context;
        this.model = model;
    }

    public abstract F convert(T source);

    /**
     * Keeps input order and size, one converted entry per source in iteration order; the list is
     * presized to the source size.
     */
    public List<F> convertAll(List<T> list) {
        List<F> objs = new ArrayList<>(list.size());
        for (T t : list) {
            objs.add(convert(t));
        }
        return objs;
    }


    /**
     * With a null callback nothing is loaded and this adapter is returned at once; otherwise the
     * load starts and this adapter is returned immediately, with results delivered later through
     * the callback.
     */
    public AdHolder  loadAdsWithTimeout(final AdSlot slot, final AdViewLoader.AdListCallback callback, final long timeOut) {
        if(callback == null){
            return this;
        }
        model.loadAdWithTimeout(slot, new AdLoader.AdLoadCallback<T>() {
            @Override
            public void onSuccess(List<T> list) {
                List<F> arms = convertAll(list);

                callback.onAdsLoaded(arms);
            }

            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void onError(AdError error) {
                callback.onError(error);
            }

        }, timeOut);
        return this;
    }

}
