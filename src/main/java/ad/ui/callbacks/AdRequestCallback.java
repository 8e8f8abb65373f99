package ad.ui.callbacks;

import cn.evvitra.ad.inland.ad.p3;

import adsdk.core.internal.impl.base.net.AdEventListener;
import ad.ui.common.util.error.RequestError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

public final class AdRequestCallback implements AdEventListener {
    public final p3 owner;

    public AdRequestCallback(p3 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(RequestError adError) {
        // A null error or a missing render listener ends the call without any notice.
        if (p3.ꠔ(this.owner) == null || adError == null) {
            return;
        }
        ((RenderListenerImpl) p3.ꠔ(this.owner)).notifyRenderFail(new AdError(adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onSuccess(Size size) {
        // Called before the size check, so it runs on both the success and the failure path.
        p3.ꥠ(this.owner);
        if (size != null) {
            // Width and height are stored before the listener is told, so it can read them.
            this.owner.ꦜ = size.getWidth();
            this.owner.ꠔ = size.getHeight();
            if (p3.ꠔ(this.owner) != null) {
                ((RenderListenerImpl) p3.ꠔ(this.owner)).notifyRenderSuccess();
                return;
            }
            return;
        }
        // A null size counts as a render failure with RENDER_FAILED.
        if (p3.ꠔ(this.owner) != null) {
            ((RenderListenerImpl) p3.ꠔ(this.owner)).notifyRenderFail(AdError.RENDER_FAILED);
        }
    }
}
