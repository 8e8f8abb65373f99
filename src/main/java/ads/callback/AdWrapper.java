/*
 * Forwards each AdContent call unchanged to the held instance and returns its result.
 */
package ads.callback;

import com.adsdk.lib.core.ad.AdContent;
import com.adsdk.lib.core.ad.info.AdExtra;
import com.adsdk.lib.core.ad.info.AdInfo;
import com.adsdk.lib.core.common.AdSlot;

/**
 * Wraps an AdContent and delegates every call to it
 */
public class AdWrapper<T extends AdContent> implements AdContent {
    /**
     * Public and mutable, so reassigning it redirects all later calls; if it is null, every
     * forwarded call throws NullPointerException.
     */
    public T wrapped;
    public AdWrapper(T wrappedAd) {
        this.wrapped = wrappedAd;
    }
    @Override
    public AdSlot getAdSlot() {
        return wrapped.getAdSlot();
    }
    @Override
    public void release() {
        // Release is forwarded too, so releasing the wrapper releases the wrapped ad.
        wrapped.release();
    }
    @Override
    public AdInfo getAdInfo() {
        return wrapped.getAdInfo();
    }
    @Override
    public AdExtra getAdExtra() {
        return wrapped.getAdExtra();
    }
    @Override
    public String getId() {
        return wrapped.getId();
    }
    @Override
    public void setExtra(AdExtra extra) {
        wrapped.setExtra(extra);
    }

}
