/*
 * A FrameLayout around a MediaPlayer that adds itself to the shared AdRegistry.nativeViews list
 * while attached to a window. On detach it removes itself and then pauses playback through a
 * posted call to stopVideo. stopVideo removes the posted progress runnable, pauses a playing
 * player and signals the AdCompleteCallback, while updateVolume applies the closedVolume flag to
 * the player. mediaPlayer, coverView, scaleView and updateTimer are not assigned in this class, so
 * each method that uses them checks for null first.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.sdk.core.AdRegistry;
import ad.sdk.core.Strings;
import ad.sdk.core.callback.AdCompleteCallback;
import adsdk.core.common.impl.base.util.audio.VolumeManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class BaseNativesVideoView extends FrameLayout {
    public MediaPlayer mediaPlayer;
    public ProgressUpdater updateTimer;
    public Context context;
    /**
     * When true, updateVolume sets the player to near-zero volume instead of the system level.
     */
    public boolean closedVolume;//是否是静音的
    public int serialNumber;//编号
    public boolean autoPlay;//是否是自动播放
    public CoverImageView coverView;
    public AdCompleteCallback videoListener;
    public VideoScaleView scaleView;

    public int getSerialNumber() {
        return serialNumber;
    }

    protected BaseNativesVideoView() {
        super(null);
    }

    public void getLeftSec() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.error("EvvitraBaseNativesVideoView onAttachedToWindow onAttachedToWindow" + "------isStarted=");
        // Lazily creates the shared registry, checking again under the class lock so two threads
        // cannot both create one.
        if (AdRegistry.instance == null) {
            synchronized (AdRegistry.class) {
                if (AdRegistry.instance == null) {
                    AdRegistry.instance = new AdRegistry();
                }
            }
        }
        // Registers this view for as long as it is attached; the matching removal is in
        // onDetachedFromWindow.
        AdRegistry.instance.nativeViews.add(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.error("EvvitraBaseNativesVideoView onDetachedFromWindow onDetachedFromWindow" + "------isStarted=");
        // The same lazy creation is repeated so detach works even if no registry exists yet.
        if (AdRegistry.instance == null) {
            synchronized (AdRegistry.class) {
                if (AdRegistry.instance == null) {
                    AdRegistry.instance = new AdRegistry();
                }
            }
        }
        AdRegistry registry = AdRegistry.instance;
        // Removal runs only when the list is non-empty; the current size is logged first.
        if (registry.nativeViews.size() != 0) {
            Logger2.error(Strings.builder("EvvitraBaseNativesVideoView removeNativeView   stopVideostopVideostopVideo=88888888888888888888======")
                    .append(registry.nativeViews.size()).toString());
            registry.nativeViews.remove(this);
        }
        // stopVideo is deferred through post rather than run inside the detach callback itself.
        post(new Runnable() {
            @Override
            public void run() {
                stopVideo();
            }
        });
    }

    public final void stopVideo() {
        // Any exception from the player, such as isPlaying in an invalid state, is logged and
        // swallowed.
        try {
            Logger2.error("EvvitraBaseNativesVideoView cancelUpdateTimer");
            if (updateTimer != null) {
                // Cancels any pending run of the progress runnable that was posted on this view.
                removeCallbacks(updateTimer);
            }
            Logger2.error("EvvitraBaseNativesVideoView stopVideo --:");
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                Logger2.error("EvvitraBaseNativesVideoView mMediaPlayer.pause():");
                mediaPlayer.pause();
                // onComplete fires only when a playing player was actually paused; a null or
                // already paused player triggers no callback.
                if (videoListener != null) {
                    videoListener.onComplete();
                }
            }
        } catch (Exception e) {
            Logger2.error(Strings.builder("EvvitraBaseNativesVideoView stopVideo Exception:").append(e.toString()).toString());
        }
    }

    public final void updateVolume() {
        if (closedVolume) {
            Logger2.error("EvvitraBaseNativesVideoView closeVolume()");
            if (mediaPlayer != null) {
                // Mute sets both channels to 0.001 rather than 0.
                mediaPlayer.setVolume(0.001f, 0.001f);
            }
        } else {
            float volume = VolumeManager.getInstance().getVolume(context);
            Logger2.error("EvvitraBaseNativesVideoView openVolume+++volume=" + volume);
            // A system volume of 0 is raised to 0.1 so unmuted playback stays audible, e.g. 0
            // becomes 0.1 while 0.6 stays 0.6.
            if (volume == 0f) {
                volume = 0.1f;
            }
            Logger2.error("EvvitraBaseNativesVideoView openVolume  volume=" + volume);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        }
    }


    /**
     * Serves as the callback token that stopVideo removes from this view's queue.
     */
    public final class ProgressUpdater implements Runnable {

        @Override
        public void run() {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger2.error("EvvitraBaseNativesVideoView onMeasure() widthMeasureSpec=" + widthMeasureSpec + " heightMeasureSpec=" + heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        String data;
        // Turns the visibility constant into a label for the log; unknown values are logged as
        // numbers.
        if (visibility == VISIBLE) {
            data = "VISIBLE";
        } else if (View.GONE == visibility) {
            data = "GONE";
        } else if (View.INVISIBLE == visibility) {
            data = "INVISIBLE";
        } else {
            data = visibility + "";
        }
        Logger2.error("EvvitraBaseNativesVideoView onVisibilityChanged:" + data);
    }
    public void setIsAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
    }

    public void setVideoCoverScaleType(ImageView.ScaleType scaleType) {
        // Without a cover view the scale type is dropped, not stored for later.
        if (coverView != null) {
            coverView.setScaleType(scaleType);
        }
    }
    public void setAdVideoListener(AdCompleteCallback evvitraAdVideoListener) {
        this.videoListener = evvitraAdVideoListener;
    }

    /**
     * 设置视频模式
     *
     * @param scaleType
     */
    public void setVideoScaleMode(int scaleType) {
        if (scaleView != null) {
            scaleView.setVideoScaleMode(scaleType);
        }
    }


    /**
     * Stores the flag and applies it at once; without a player only the flag is kept for a later
     * updateVolume.
     */
    public void setClosedVolumePlay(boolean closedVolumePlay) {
        Logger2.error("EvvitraBaseNativesVideoView setClosedVolumePlay=" + closedVolumePlay);
        this.closedVolume = closedVolumePlay;
        updateVolume();
    }
    /**
     * 是否循环
     * @param isLooping
     */
    public void setLooping(boolean  isLooping) {
        // Has no effect and is not remembered when no player exists.
        if(mediaPlayer!=null) mediaPlayer.setLooping(isLooping);
    }
}
