/*
 * Front object for one ad slot. It holds context, config and listener, and on load creates an
 * AdLoader that later show calls reuse. load must come first; without a loader, both show methods
 * report a not-ready error to the listener. The listener is copied into each new loader at load
 * time, so setListener after load changes only this object's field.
 */
package app.ads.manager.controller;

import android.app.Activity;
import android.content.Context;

import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ad.load.callback.AdLoader;
import ad.load.callback.AdRequestValidator;
import adsdk.mobile.ads.core.load.model.AdConfig;
import adsdk.mobile.ads.core.load.model.AdError;

public class AdController {

    public Context context;

    public AdListener listener;

    public AdConfig config;

    public AdLoader loader;

    public AdController(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * 加载广告，不展示
     * 重复调用会释放旧实例并重新创建
     */
    public void load() {
        // Releasing first keeps a single live loader when load is called again.
        if (loader != null) {
            loader.release();
        }
        loader = new AdLoader(context, config);
        loader.listener = listener;

        // Validation reads the settings AdLoader built from the config. A failed check leaves that
        // unloaded loader in place, so a later show goes to it rather than to the not-ready
        // branch.
        AdError error = AdRequestValidator.validate(context, loader.settings);

        if (error != null) {
            // With no listener set, the error is dropped.
            if (listener != null) {
                listener.onLoadError(error);
            }
            return;
        }
        loader.load();
    }

    /**
     * 展示已加载的广告（使用加载时的 context）。
     * 必须先调用 {@link #load()}；如果展示 Activity 与加载 context 不一致，可用 {@link #showFromActivity(Activity)}。
     */
    public void show() {
        if (loader != null) {
            loader.show();
        } else if (listener != null) {
            listener.onShowError(new AdError(ErrorCode.NOT_READY.getCode(), ErrorCode.NOT_READY.getMessage()));
        }
    }

    /**
     * 在指定 Activity 中展示已加载的广告。
     * 必须先调用 {@link #load()}。
     *
     * @param activity 展示广告的 Activity
     */
    public void showFromActivity(Activity activity) {
        if (loader != null) {
            loader.show(activity);
        } else if (listener != null) {
            listener.onShowError(new AdError(ErrorCode.ACTIVITY_NOT_READY.getCode(), ErrorCode.ACTIVITY_NOT_READY.getMessage()));
        }
    }

    /**
     * 设置回调监听
     *
     * @param listener 广告事件回调
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * 销毁并释放资源
     */
    public void destroy() {
        // Does nothing if load was never called.
        if (loader != null) {
            loader.release();
        }
    }

}
