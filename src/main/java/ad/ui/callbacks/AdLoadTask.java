/*
 * The download runs in two stages. The url response arrives through a ResponseBodyCallback, and
 * its body is then written to cachePath by DownloadUtil. Errors from either stage are turned into
 * this package's AdError with the same code and message, then passed to the loader's callback if
 * one is set.
 */
package ad.ui.callbacks;

import adsdk.core.internal.impl.base.net.ResponseBodyCallback;
import ad.ui.common.util.error.RequestError;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;

import okhttp3.ResponseBody;

/**
 * Task that downloads content from the url and saves it to the cache path.
 * On success, sets the cached file as the video view's data source and reports render success.
 */
public final class AdLoadTask implements Runnable {

    /**
     * The loader's videoView, player and controller are read only when the download finishes, so
     * they reflect the loader's state at that moment, not when the task was built.
     */
    public final AdResourceHolder loader;
    public final String url;
    public final String cachePath;

    public AdLoadTask(AdResourceHolder loader, String url, String cachePath) {
        this.loader = loader;
        this.url = url;
        this.cachePath = cachePath;
    }


    @Override
    public final void run() {
        ResponseBodyCallback trackingCallback = new ResponseBodyCallback() {
            @Override
            public final void onSuccess(ResponseBody responseBody) {
                DownloadUtil.DownloadCallback downloadCallback = new DownloadUtil.DownloadCallback() {
                    @Override
                    public final void onSuccess() {
                        EvvitraBaseVideoView view = loader.videoView;
                        if (view != null && loader.player != null) {
                            if (cachePath != null) {
                                view.setDataSource(cachePath);
                            }
                        }
                        AdController controller = loader.controller;
                        if (controller != null) {
                            // The controller is notified even when no data source was set, for
                            // example with a null cachePath, so it may receive a null videoView.
                            controller.onAdRenderSuccess(loader.videoView);
                        }
                    }

                    @Override
                    public final void onFailure(ad.sdk.core.util.math.AdError error) {
                        if (AdResourceHolder.getCallback(loader) != null) {
                            AdResourceHolder.getCallback(loader).onError(new AdError(error.getCode(), error.getMessage()));
                        }
                    }
                };
                DownloadUtil.download(responseBody, cachePath, downloadCallback);
            }

            @Override
            public final void onFailure(RequestError error) {
                if (AdResourceHolder.getCallback(loader) != null) {
                    // If the RequestError is null, nothing is reported to the callback.
                    if (error != null) {
                        AdResourceHolder.getCallback(loader).onError(new AdError(error.getCode(), error.getMessage()));
                    }
                }
            }
        };

        AdRequestHelper.sendTrackingEvent(url, trackingCallback);
    }
}
