/*
 * Reports render success, with the owner's view, or render failure to the owner's render listener
 * when one is set. That field is read again on each call, so a listener set later still receives
 * results.
 */
package ad.ui.callbacks;

public final class RenderListenerImpl implements RenderListener {
    public final AdResourceHolder owner;

    public RenderListenerImpl(AdResourceHolder ownerRef) {
        this.owner = ownerRef;
    }

    public final void notifyRenderSuccess() {
        if (this.owner.renderListener != null) {
            this.owner.renderListener.onAdRenderSuccess(this.owner.view);
        }
    }

    public final void notifyRenderFail(AdError error) {
        if (this.owner.renderListener != null) {
            this.owner.renderListener.onAdRenderFailed(error);
        }
    }
}
