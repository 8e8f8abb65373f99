package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.AdView;

/** Hands a rendered ad view back to its container and tells the container's listener. */
public final class AdSource {
    public final AdContainer container;

    public AdSource(AdContainer container) {
        this.container = container;
    }

    public void onRendered(AdView view) {
        AdContainer.setAd(container, view);
        if (AdContainer.getView(container) != null) {
            AdContainer.getView(container).onRenderSuccess(view);
        }
    }

    public void onRenderFailed(AdError error) {
        if (AdContainer.getView(container) != null) {
            AdContainer.getView(container).onFailure(error.getCode(), error.getMessage());
        }
    }
}
