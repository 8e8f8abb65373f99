/*
 * Runnable that downloads a video ad for its owner and saves it to the owner's save path. A failed
 * request or a failed write reaches the owner's listener as an error code and message. A
 * successful write stamps the download time, marks the download finished and then signals
 * completion.
 */
package ad.ui.callbacks;

import ad.sdk.core.listener.TrackingCallback;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ad.sdk.core.util.math.AdError;
import ad.ui.callbacks.video.VideoAdOwner;
import okhttp3.ResponseBody;

public final class VideoDownloadTask implements Runnable {
    public final VideoAdOwner owner;
    public final String url;

    public VideoDownloadTask(final VideoAdOwner owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        Logger2.error("downVideo begin= ");

        // Fetch the video, then write the response body to the owner's save path.
        AdRequestHelper.sendTrackingEvent(url, new TrackingCallback() {
            @Override
            public final void onError(AdError adError) {
                // Both the listener and the error must be present; a null error is dropped without
                // notice.
                if (VideoAdOwner.getListener(VideoDownloadTask.this.owner) != null && adError != null)
                    VideoAdOwner.getListener(VideoDownloadTask.this.owner).onError(adError.getCode(), adError.getMessage());
            }

            @Override
            public final void onSuccess(final ResponseBody responseBody) {
                Logger2.error("downVideo end= ");
                DownloadUtil.download(responseBody, VideoDownloadTask.this.owner.savePath, new DownloadUtil.DownloadCallback() {
                    @Override
                    public final void onSuccess() {
                        // Time is stamped and the download marked finished before onAdComplete
                        // fires, so both are done when the listener is told.
                        VideoAdOwner.setDownloadTime(VideoDownloadTask.this.owner, System.currentTimeMillis());
                        VideoAdOwner.finishDownload(VideoDownloadTask.this.owner);
                        // The listener is fetched again at each callback rather than captured
                        // once, so one set or cleared meanwhile is honoured.
                        if (VideoAdOwner.getListener(VideoDownloadTask.this.owner) != null)
                            VideoAdOwner.getListener(VideoDownloadTask.this.owner).onAdComplete();
                    }

                    @Override
                    public final void onFailure(final AdError adError) {
                        if (VideoAdOwner.getListener(VideoDownloadTask.this.owner) != null)
                            VideoAdOwner.getListener(VideoDownloadTask.this.owner).onError(adError.getCode(), adError.getMessage());
                    }
                });
            }
        });
    }
}
