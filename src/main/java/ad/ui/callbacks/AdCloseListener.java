/*
 * Passes a close event from the closed-ad view to the close handler of the forwarder's ad, along
 * with the ad view's skip seconds. Both close overloads do the same work, and nothing happens when
 * the holder or the handler is null.
 */
package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.EvvitraSplashCanvasView;
import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;

public final class AdCloseListener implements EvvitraAdClosedView.CloseCallback{
    public final EvvitraSplashCanvasView ad;
    public final AdListenerMarker holder;

    public AdCloseListener(EvvitraSplashCanvasView ad, AdEventForwarder holder){
        this.ad=ad;
        this.holder=holder;
    }
    @Override
    public final void onClose(boolean b) {
        if(this.holder != null){
            int skipSeconds = this.ad.skipSeconds;
            // The holder is stored as AdListenerMarker but cast back to AdEventForwarder here; the
            // constructor accepts only that type.
            AdCloseHandler closeHandler = ((AdEventForwarder)this.holder).ad.closeHandler;
            if (closeHandler != null) {
                closeHandler.onAdClosed(skipSeconds);
            }
        }
    }

    @Override
    public final void onClose() {
        if(this.holder != null){
            int skipSeconds = this.ad.skipSeconds;
            AdCloseHandler closeHandler = ((AdEventForwarder)this.holder).ad.closeHandler;
            if (closeHandler != null) {
                closeHandler.onAdClosed(skipSeconds);
            }
        }
    }
}
