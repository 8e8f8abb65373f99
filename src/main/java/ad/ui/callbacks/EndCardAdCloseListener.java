/*
 * Forwards end-card callbacks to a video event listener and drops each one when that listener is
 * null. A close also passes the holder video layout's current value, read at the moment of the
 * close and not when this listener is built.
 */
package ad.ui.callbacks;

import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.EvvitraDownloadVerticalAdView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoEndCardView;

public final class EndCardAdCloseListener implements EvvitraVideoEndCardView.EndCardListener {
    public final EvvitraDownloadVerticalAdView endCardHolder;
    public final VideoEventListener eventListener;

    /**
     * The holder must be non-null for onAdClose to report a position.
     */
    public EndCardAdCloseListener(EvvitraDownloadVerticalAdView holder, VideoEventListener listener) {
        this.endCardHolder = holder;
        this.eventListener = listener;
    }

    @Override
    public final void onAdClose() {
        if (this.eventListener != null) {
            this.eventListener.onAdEndCardClose(this.endCardHolder.videoLayout.getCurrent());
        }
    }

    @Override
    public final void onButtonClick(AdClickEvent event) {
        if (this.eventListener != null) {
            this.eventListener.onAdEndCardButtonClick(event);
        }
    }

    @Override
    public final void onAdClick(AdClickEvent event) {
        if (this.eventListener != null) {
            this.eventListener.onAdEndCardAdClick(event);
        }
    }
}
