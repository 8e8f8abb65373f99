package ad.ui.callbacks;

import android.view.View;

import ad.ui.callbacks.model.AdPriceResult;
import app.config.remote.AdClickEvent;
import cn.evvitra.ad.inland.ad.EvvitraDownloadVerticalAdView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.layout.EvvitraDownloadVideoLayout;

/**
 * Listener that forwards video playback events from the download vertical ad view
 * to a video event listener and shows the end card when playback finishes.
 */
public final class DownloadVideoListener implements EvvitraDownloadVideoLayout.VideoLayoutListener {

    public final EvvitraDownloadVerticalAdView adHolder;
    public final VideoEventListener listener;
    public final AdPriceResult adInfo;
    public final int position;

    /**
     * The flags argument is not kept.
     */
    public DownloadVideoListener(EvvitraDownloadVerticalAdView holder, VideoEventListener event, AdPriceResult info, boolean flags, int pos) {
        this.adHolder = holder;
        this.listener = event;
        this.adInfo = info;
        this.position = pos;
    }

    @Override
    public final void onPause() {
        if (listener != null) {
            listener.onAdVideoPlaying();
        }
    }

    @Override
    public final void onEvent(AdClickEvent event) {
        if (listener != null) {
            listener.onAdViewClick(event);
        }
    }

    @Override
    public final void onFinish() {
        // The listener hears of completion before the video view is torn down.
        if (listener != null) {
            listener.onAdVideoPlayComplete();
        }
        // Clean up current video view
        EvvitraDownloadVideoLayout video = adHolder.videoLayout;
        View currentView = video.currentView;
        // Only a EvvitraBaseVideoView is destroyed and cleared. Any other view stays referenced in
        // currentView.
        if (currentView instanceof EvvitraBaseVideoView) {
            EvvitraBaseVideoView videoView = (EvvitraBaseVideoView) currentView;
            videoView.destroy();
            video.currentView = null;
        }
        adHolder.interContainer.removeAllViews();
        // Show end card with click close listener
        EvvitraDownloadVerticalAdView holder = adHolder;
        AdPriceResult adResult = adInfo;
        int playPosition = position;
        VideoEventListener eventListener = listener;
        holder.endCardView.setVisibility(View.VISIBLE);
        // The end card gets the position given at construction, not the latest progress. The close
        // listener gets the same listener, which may be null.
        holder.endCardView.showEndCard(adResult, playPosition, new EndCardAdCloseListener(holder, eventListener));
    }

    @Override
    public final void onProgress(int current, int total) {
        if (listener != null) {
            listener.onAdVideoProgress(current, total);
        }
    }
}
