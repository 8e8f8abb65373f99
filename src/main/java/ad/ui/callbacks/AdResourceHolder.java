/*
 * Builds and holds the views of one sold ad. For a splash, load builds an AdView, attaches a
 * SplashAdController that reports to the AdSource, and hands the view to the source. For an
 * interstitial, the video or image path fills videoView or view and reports through
 * renderListener. getCallback picks where render errors go, and release destroys whatever views
 * were built.
 */
package ad.ui.callbacks;

import android.content.Context;

import ad.ui.callbacks.model.AdPriceResult;
import app.config.remote.AdConfig;
import cn.evvitra.ad.inland.ad.AdView;
import cn.evvitra.ad.inland.ad.ImageAdRenderer;
import cn.evvitra.ad.inland.ad.SplashAdController;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import android.media.MediaPlayer;

/**
 * Builds the view of a sold ad (title, description, image on the splash canvas, driven by its
 * controller) and hands it to the ad source.
 */
public final class AdResourceHolder {
    public final Context context;
    public final AdSource source;
    /**
     * Set by load or loadImage. Null before either runs and after release.
     */
    public AdView view;
    public EvvitraBaseVideoView videoView;
    public MediaPlayer player;
    /**
     * Set only by loadVideo; it forwards a rendered view to renderListener.
     */
    public AdController controller;
    /**
     * Set from outside after construction. When present, it takes render failures ahead of the
     * source.
     */
    public AdRenderListener renderListener;

    public AdResourceHolder(Context context, AdSource source) {
        this.context = context;
        this.source = source;
    }

    public void load(AdPriceResult adData, AdConfig config) {
        // A missing ad or title stops rendering before any view is built and reports RENDER_FAILED
        // to the source. This path needs a non-null source.
        if (adData == null || adData.getTitle() == null) {
            source.onRenderFailed(AdError.RENDER_FAILED);
            return;
        }
        view = new AdView(context);
        view.setTitle(adData.getTitle());
        view.setDescription(adData.getDescription());
        view.setImageUrl(adData.getImageUrl());
        // The source is also the controller's listener, so the splash's clicks and close reach the
        // container through AdSource.
        view.controller = new SplashAdController(context, view.canvas, config, source);
        source.onRendered(view);
    }

    /** An interstitial's video: cached, then set on a player view. */
    public void loadVideo(AdPriceResult adData) {
        videoView = new EvvitraBaseVideoView(context);
        player = videoView.mediaPlayer;
        // The renderListener is read when the render happens, not when this lambda is made, so
        // setting it later still works.
        controller = rendered -> {
            if (renderListener != null) renderListener.onAdRenderSuccess(rendered);
        };
        // The cache file is named after the ad id, so the same ad always maps to the same file in
        // the app's cache directory.
        String cache = new java.io.File(context.getCacheDir(), "evvitra_render_" + adData.id + ".mp4").getPath();
        // The download is handed to the shared executor, so this method returns before the video
        // is ready.
        ad.sdk.core.base.common.config.http.HttpClient.executor.execute(new AdLoadTask(this, adData.getVideoUrl(), cache));
    }

    /** An interstitial's image: loaded into the ad view. */
    public void loadImage(AdPriceResult adData) {
        view = new AdView(context);
        view.setTitle(adData.getTitle());
        view.setDescription(adData.getDescription());
        // Unlike load, this path never calls the source. The outcome goes through the
        // RenderListenerImpl built on this holder.
        new ImageAdRenderer(view.imageView, new RenderListenerImpl(this)).load(adData.getImageUrl());
    }

    /** Where a render failure goes. */
    public static ErrorSink getCallback(AdResourceHolder holder) {
        // The check is made when an error arrives. With a renderListener set, as on interstitials
        // built with a null source, the listener gets the error. With neither set, the error is
        // dropped.
        return error -> {
            if (holder.renderListener != null) holder.renderListener.onAdRenderFailed(error);
            else if (holder.source != null) holder.source.onRenderFailed(error);
        };
    }

    public interface ErrorSink {
        void onError(AdError error);
    }

    /**
     * Fields are cleared after destroying their views, so a second release does nothing.
     */
    public void release() {
        if (view != null) {
            view.destroy();
            view = null;
        }
        if (videoView != null) {
            videoView.destroy();
            videoView = null;
        }
    }
}
