/*
 * Turns the outcome of an image ad request into render notifications on the owning renderer's
 * listener, and stores the reported image size on the owner.
 */
package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.ImageAdRenderer;

import adsdk.core.internal.impl.base.net.AdEventListener;
import ad.ui.common.util.error.RequestError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

public final class AdRequestCallback implements AdEventListener {
    public final ImageAdRenderer owner;

    public AdRequestCallback(ImageAdRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onError(RequestError adError) {
        // With no listener or no error there is nothing to report; otherwise the request error's
        // code and message are copied into a new AdError.
        if (ImageAdRenderer.getRenderListener(this.owner) == null || adError == null) {
            return;
        }
        ((RenderListenerImpl) ImageAdRenderer.getRenderListener(this.owner)).notifyRenderFail(new AdError(adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onSuccess(Size size) {
        // The renderer is marked loaded before the size is checked, so a null size still leaves it
        // marked loaded while a render failure is reported.
        ImageAdRenderer.markLoaded(this.owner);
        if (size != null) {
            this.owner.imageWidth = size.getWidth();
            this.owner.imageHeight = size.getHeight();
            if (ImageAdRenderer.getRenderListener(this.owner) != null) {
                ((RenderListenerImpl) ImageAdRenderer.getRenderListener(this.owner)).notifyRenderSuccess();
                return;
            }
            return;
        }
        // A success that carries no size is reported as a render failure.
        if (ImageAdRenderer.getRenderListener(this.owner) != null) {
            ((RenderListenerImpl) ImageAdRenderer.getRenderListener(this.owner)).notifyRenderFail(AdError.RENDER_FAILED);
        }
    }
}
