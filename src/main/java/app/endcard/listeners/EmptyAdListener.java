package app.endcard.listeners;

import ad.sdk.core.lib.base.listener.AdEventListener;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/**
 * 空事件监听
 */
public final class EmptyAdListener implements AdEventListener {

    /**
     * Both callbacks are no-ops, so every result passed here is discarded.
     */
    @Override
    public final void onRequestSuccess(AdError adError) {
        // 空实现，不处理请求成功事件
    }

    @Override
    public final void onRequestFailure(Size adError) {
        // 空实现，不处理请求失败事件
    }
}
