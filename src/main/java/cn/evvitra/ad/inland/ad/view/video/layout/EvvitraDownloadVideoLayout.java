/*
 * A FrameLayout that inflates a layout with a play container, a progress area, a volume control
 * and a remaining-time label, then hosts one supplied view through bindView. In video mode with an
 * EvvitraBaseVideoView, bindView ties the volume toggle to the player's mute state and records
 * position and remaining seconds from progress callbacks. It also forwards progress, click, finish
 * and close to a VideoLayoutListener. In non-video mode it hides the progress area and reports
 * taps on the container as click events. The constructor looks up the child views that bindView
 * later uses.
 */
package cn.evvitra.ad.inland.ad.view.video.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.R;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.VolumeControlView;

import app.config.remote.AdClickEvent;
import ad.ui.callbacks.AdError;
import ad.ui.callbacks.TouchPositionTracker;
import ad.ui.callbacks.VideoAdListener;

public class EvvitraDownloadVideoLayout extends FrameLayout {
    /**
     * Set true by the first progress update and false on close; nothing else in this class changes
     * it.
     */
    public boolean isPlaying = false;
    public LinearLayout evvitra_video_ll_play_container;
    /**
     * Last progress value from onProgressUpdate; stays 0 until the first update and keeps its
     * value after close.
     */
    public int current;

    public FrameLayout fl_progress_layout;
    public VolumeControlView evvitra_volume;
    public View currentView;
    public TextView tv_video_time;//时间显示

    public EvvitraDownloadVideoLayout(Context context) {
        this(context, null);
    }

    public EvvitraDownloadVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvvitraDownloadVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.evvitra_cn_ad_download_video_layout, this, true);
        fl_progress_layout = findViewById(R.id.evvitra_video_fl_progress_layout);
        evvitra_video_ll_play_container = findViewById(R.id.evvitra_video_ll_play_container);
        evvitra_volume = findViewById(R.id.soundView);
        tv_video_time = findViewById(R.id.tv_video_time);
    }

    /**
     * 获取播放位置
     */
    public int getCurrent() {
        // Only as fresh as the last onProgressUpdate callback.
        return current;
    }


    /**
     * @param view       放入播放容器的视图
     * @param isVideo
     * @param closeVolue
     * @param videoMode
     */
    public final void bindView(View view, boolean isVideo, boolean closeVolue, int videoMode, VideoLayoutListener videoLayoutListener) {
        // A null view returns before any state changes, so the previously bound view and its
        // listeners stay in place.
        if (view == null) {
            return;
        }
        currentView = view;
        // Clearing first keeps exactly one view in the container, so calling bindView again
        // replaces the earlier view.
        evvitra_video_ll_play_container.removeAllViews();
        evvitra_video_ll_play_container.addView(view);
        if (isVideo) {
            fl_progress_layout.setVisibility(View.VISIBLE);
            // Sets the control's initial mute state to the same value given to the player below,
            // so the two start in step.
            evvitra_volume.setClosedVolume(closeVolue);
            // Volume, progress and click wiring apply only to EvvitraBaseVideoView. Any other view
            // in video mode only gets the progress bar and the mute state.
            if (view instanceof EvvitraBaseVideoView) {
                EvvitraBaseVideoView videoView = (EvvitraBaseVideoView) view;
                // Each toggle of the volume control pushes the new mute state straight to the
                // player.
                evvitra_volume.setVolumeControlListener(new VolumeControlView.VolumeControlListener() {
                    @Override
                    public void onVolumeChanged(boolean isCloseVolue) {
                        if (videoView != null) {
                            videoView.setClosedVolumePlay(isCloseVolue);
                        }
                    }
                });

                videoView.setClosedVolumePlay(closeVolue);
                videoView.setAutoPlay(false);
                videoView.setVideoScaleMode(videoMode);
                // The tracker watches touches on the video view so the click event can carry raw
                // touch coordinates.
                TouchPositionTracker touchPositionTracker = new TouchPositionTracker(videoView);
                videoView.setAdVideoListener(new VideoAdListener() {
                    @Override
                    public void onAdLoaded(AdError adError) {

                    }

                    /**
                     * 进度回传
                     * 播放进度条
                     *
                     * @param progress
                     * @param total
                     * @param left
                     */
                    @Override
                    public void onProgressUpdate(int progress, int total, int left) {
                        if (EvvitraDownloadVideoLayout.this != null) {
                            EvvitraDownloadVideoLayout.this.isPlaying = true;
                            current = progress;
                            // Remaining seconds are shown with an "s" suffix, e.g. left 7 is
                            // displayed as "7s".
                            tv_video_time.setText(left + "s");
                        }
                        if (videoLayoutListener != null) {
                            videoLayoutListener.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onAdExposure() {

                    }

                    /**
                     * 视频广告点击回传
                     * 点击了
                     */
                    @Override
                    public void onAdClick() {
                        if (videoLayoutListener != null) {
                            // Video clicks are tagged "hotsplot", while container taps in
                            // non-video mode use "admain".
                            videoLayoutListener.onEvent(new AdClickEvent(
                                    "click",
                                    touchPositionTracker.getRawXY(),
                                    "main",
                                    "hotsplot",
                                    ""));
                        }
                    }

                    @Override
                    public void onAdFinish() {
                        if (videoLayoutListener != null) {
                            // The player's finish callback is passed on as onPause; onFinish is
                            // sent only from onAdClose.
                            videoLayoutListener.onPause();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Playback is marked stopped before the listener hears onFinish.
                        EvvitraDownloadVideoLayout.this.isPlaying = false;
                        if (videoLayoutListener != null) {
                            videoLayoutListener.onFinish();
                        }
                    }
                });
            }
        } else {
            // GONE rather than INVISIBLE, so the progress area takes no space in non-video mode.
            fl_progress_layout.setVisibility(View.GONE);
            // Here touches are tracked on the container itself, since the bound view gets no click
            // wiring of its own.
            TouchPositionTracker touchPositionTracker = new TouchPositionTracker(evvitra_video_ll_play_container);
            evvitra_video_ll_play_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoLayoutListener != null) {
                        videoLayoutListener.onEvent(new AdClickEvent(
                                "click",
                                touchPositionTracker.getRawXY(),
                                "main",
                                "admain",
                                ""));
                    }
                }
            });
        }
    }

    /**
     * Receives the click events, progress and end-of-playback signals that bindView wires up.
     */
    public interface VideoLayoutListener {
        void onEvent(AdClickEvent adClickAttach);

        void onFinish();

        void onProgress(int progress, int total);

        void onPause();
    }
}
