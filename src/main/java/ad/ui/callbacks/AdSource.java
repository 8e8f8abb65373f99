/*
 * Connects a rendered splash to its AdContainer. It stores the rendered view in the container and
 * forwards render, click and close events to the container's view listener. Each forward first
 * checks that the listener is present, so with no listener the events are dropped and the stored
 * ad is still kept.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.AdView;
import cn.evvitra.ad.inland.ad.SplashAdController;

/** Hands a rendered ad view back to its container and tells the container's listener of it and its clicks and close. */
public final class AdSource implements SplashAdController.Listener {
    public final AdContainer container;

    public AdSource(AdContainer container) {
        this.container = container;
    }

    public void onRendered(AdView view) {
        // The ad is stored before the listener is told, so the listener can already read it from
        // the container.
        AdContainer.setAd(container, view);
        if (AdContainer.getView(container) != null) {
            AdContainer.getView(container).onRenderSuccess(view);
        }
    }

    public void onRenderFailed(AdError error) {
        if (AdContainer.getView(container) != null) {
            // Only the code and message are passed on, not the AdError object itself.
            AdContainer.getView(container).onFailure(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void onAdClick(AdClickEvent event) {
        if (AdContainer.getView(container) != null) AdContainer.getView(container).onClick(event);
    }

    @Override
    public void onAdClose(int skipSeconds) {
        if (AdContainer.getView(container) != null) AdContainer.getView(container).onClose(skipSeconds);
    }
}
