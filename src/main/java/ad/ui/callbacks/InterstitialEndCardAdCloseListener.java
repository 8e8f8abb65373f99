/*
 * Relays an end card's close, button and ad clicks to the matching VideoEventListener methods. A
 * close also reports the holder video layout's current value, read when the close happens.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.EvvitraDownloadVerticalAdView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoEndCardView;

/**
 * Same forwarding as EndCardAdCloseListener. Each callback is dropped when
 * no listener was given.
 */
public final class InterstitialEndCardAdCloseListener implements EvvitraVideoEndCardView.EndCardListener {
    public final EvvitraDownloadVerticalAdView holder;
    public final VideoEventListener eventListener;

    /**
     * onAdClose dereferences the holder whenever a listener is present, so the holder must then be
     * non-null.
     */
    public InterstitialEndCardAdCloseListener(EvvitraDownloadVerticalAdView endCardHolder, VideoEventListener videoEventListener) {
        this.holder = endCardHolder;
        this.eventListener = videoEventListener;
    }

    @Override
    public final void onAdClose() {
        if (this.eventListener != null) {
            this.eventListener.onAdEndCardClose(this.holder.videoLayout.getCurrent());
        }
    }

    @Override
    public final void onButtonClick(AdClickEvent event) {
        if (this.eventListener != null) {
            this.eventListener.onAdEndCardButtonClick(event);
        }
    }

    /**
     * The event is passed on unchanged, and no area or position is added here.
     */
    @Override
    public final void onAdClick(AdClickEvent event) {
        if (this.eventListener != null) {
            this.eventListener.onAdEndCardAdClick(event);
        }
    }
}
