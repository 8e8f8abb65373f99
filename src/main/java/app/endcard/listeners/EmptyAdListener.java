/*
 * Implements the ad event listener with empty error and size callbacks, for callers that must pass
 * a listener but ignore both events.
 */
package app.endcard.listeners;

import ad.sdk.core.lib.base.listener.AdEventListener;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;
import ua99c.ua814.ua960.ua960.ua99c.util.geometry.Size;

/**
 * 空事件监听
 */
public final class EmptyAdListener implements AdEventListener {

    @Override
    public final void onError(AdError adError) {
        // 空实现，不处理请求失败事件
    }

    @Override
    public final void onSize(Size size) {
        // 空实现，不处理请求成功事件
    }
}
