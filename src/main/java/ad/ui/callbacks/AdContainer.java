/*
 * Keeps the state of one ad slot: its context, request config, fetched price result, resource
 * loader, load listener, countdown helper and rendered ad view. requestData starts a fetch whose
 * result is handed to an AdLoadResultHandler wrapping this container, and the static accessors let
 * such helpers read and write the fields. render should only be called once adData has been
 * stored, or the listener gets a NO_DATA failure. attachTo shows the ad only after render has
 * created a loader and an ad view has been stored through setAd.
 */
package ad.ui.callbacks;

import android.content.Context;
import android.view.ViewGroup;

import ad.ui.callbacks.model.AdPriceResult;
import app.config.remote.AdConfig;
import ad.ui.common.listener.AdLoadListener;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import cn.evvitra.ad.inland.ad.AdView;

public final class AdContainer extends AdViewBase {

    public AdPriceResult adData;
    public AdResourceHolder loader;
    public Context context;
    public AdConfig adRequest;
    public AdLoadListener view;
    public CountdownHelper holder;
    public AdView ad;

    public AdContainer(Context ctx, AdConfig req) {
        this.context = ctx;
        this.adRequest = req;
        // One CountdownHelper is made per container and is never replaced by the shown code, so
        // getHolder always returns the same instance.
        holder = new CountdownHelper();
    }

    public final void setView(AdLoadListener listener) {
        view = listener;
    }

    /**
     * With no adData, the failure is dropped silently if no listener is set. Each call with data
     * builds a new AdResourceHolder and replaces any earlier loader.
     */
    public final void render(boolean renderImmediately) {
        if (adData == null) {
            if (view != null) {
                AdError err = AdError.NO_DATA;
                view.onFailure(err.getCode(), err.getMessage());
            }
        } else {
            adData.setRenderFlag(renderImmediately);
            loader = new AdResourceHolder(context, new AdSource(this));
            loader.load(adData, adRequest);
        }
    }


    public final void requestData() {
        Logger2.error("loadData=");
        // The fetch goes through AdRequestHelper with this container wrapped in an
        // AdLoadResultHandler, which receives the result.
        AdRequestHelper.fetchAdData(5, adRequest, new AdLoadResultHandler(this));
    }

    public final void attachTo(ViewGroup group) {
        // A non-null loader shows that render ran with data. The group's old children are removed
        // so the ad becomes its only child. The -1 sizes are ViewGroup.LayoutParams.MATCH_PARENT
        // for both width and height.
        if (loader != null && group != null && ad != null) {
            group.removeAllViews();
            group.addView(ad, -1, -1);
        }
    }

    // Static accessors for the container's state.

    public static AdLoadListener getView(AdContainer container) {
        return container.view;
    }

    public static AdPriceResult getAdData(AdContainer container) {
        return container.adData;
    }

    public static void setAd(AdContainer container, AdView adView) {
        container.ad = adView;
    }

    public static CountdownHelper getHolder(AdContainer container) {
        return container.holder;
    }

    public static void setAdData(AdContainer container, AdPriceResult data) {
        container.adData = data;
    }

    public static Context getContext(AdContainer container) {
        return container.context;
    }

    public static AdView getAd(AdContainer container) {
        return container.ad;
    }

    public static AdConfig getAdRequest(AdContainer container) {
        return container.adRequest;
    }
}
