/*
 * Fronts a single splash ad. loadAd checks the config and then creates an AdContainer that
 * requests the ad. render and show delegate to that container, and destroy releases its resources.
 * The listener must be set before loadAd, because the container receives the listener held at that
 * moment. Without a loaded container, show reports a not-loaded error and render does nothing.
 */
package app.evvitra.media.splash;

import android.content.Context;
import android.view.ViewGroup;

import ad.ui.callbacks.AdContainer;
import ad.ui.callbacks.AdError;
import ad.ui.callbacks.AdResourceHolder;
import ad.ui.callbacks.CountdownHelper;
import ad.ui.callbacks.SplashAdValidator;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.ui.core.base.common.listener.AdLoadListener;
import app.config.remote.AdConfig;

/**
 * Custom AD
 */
public class CustomSplashAd {
    public final Context context;
    public AdConfig config;
    public AdLoadListener adListener;
    /**
     * Null until a load passes validation, and null again after destroy.
     */
    public AdContainer session;

    public CustomSplashAd(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void render(boolean renderImmediately) {
        if (session != null) {
            session.render(renderImmediately);
        }
    }

    public void show(ViewGroup container){
        if (session != null) {
            session.attachTo(container);
        }else {
            // 没有缓存的广告 错误回调
            if (this.adListener != null) {
                // Reached before any successful loadAd, or after destroy.
                AdError error = AdError.NOT_LOADED;
                this.adListener.onShowError(error.getCode(), error.getMessage());
            }
        }
    }

    /**
     * Load Ad
     */
    public void loadAd() {
        if (this.config == null) {
            Logger2.error("EvvitraCustomSplashAd loadAd: evvitraAdapterADConfig is null");
            if (this.adListener != null) {
                AdError error = AdError.CONFIG_NULL;
                this.adListener.onLoadError(error.getCode(), error.getMessage());
            }
            return;
        }

        // A non-null result means validation failed; it is reported as a load error and no
        // container is created.
        AdError en1= SplashAdValidator.validate(config);
        if (en1 != null){
            if (this.adListener != null) {
                this.adListener.onLoadError(en1.getCode(), en1.getMessage());
            }
            return;
        }
            // Each load that passes validation replaces any earlier container with a new one.
            session = new AdContainer(this.context, this.config); // 创建广告session
            session.setView(this.adListener); // 设置广告监听器
            session.requestData(); // 触发广告请求
    }

    public void setListener(AdLoadListener listener) {
        this.adListener = listener;
    }

    public void destroy() {
        if (session != null) {
            // Each part is released and then nulled, so a repeated destroy skips it. The ad view
            // is destroyed before its child views are removed.
            AdResourceHolder loader = session.loader;
            if (loader != null) {
                loader.release();
                session.loader = null;
            }
            // 清理广告数据
            if (session.adData != null) {
                session.adData = null;
            }
            if (session.ad != null) {
                session.ad.destroy();
                session.ad.removeAllViews();
                session.ad = null;
            }

            CountdownHelper holder = session.holder;
            if (holder != null) {
                holder.cancel();
                session.holder = null;
            }

            session = null;
        }
    }
}
