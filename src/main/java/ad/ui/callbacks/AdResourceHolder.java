package ad.ui.callbacks;

import android.content.Context;

import ad.ui.callbacks.model.AdPriceResult;
import app.config.remote.AdConfig;
import cn.evvitra.ad.inland.ad.AdView;
import cn.evvitra.ad.inland.ad.q;

/**
 * Builds the view of a sold ad (title, description, image on the splash canvas, driven by its
 * controller) and hands it to the ad source.
 */
public final class AdResourceHolder {
    public final Context context;
    public final AdSource source;
    public AdView view;

    public AdResourceHolder(Context context, AdSource source) {
        this.context = context;
        this.source = source;
    }

    public void load(AdPriceResult adData, AdConfig config) {
        if (adData == null || adData.getTitle() == null) {
            source.onRenderFailed(AdError.RENDER_FAILED);
            return;
        }
        view = new AdView(context);
        view.setTitle(adData.getTitle());
        view.setDescription(adData.getDescription());
        view.setImageUrl(adData.getImageUrl());
        view.controller = new q(context, view.canvas, config, source);
        source.onRendered(view);
    }

    public void release() {
        if (view != null) {
            view.destroy();
            view = null;
        }
    }
}
