/*
 * Plays one video ad in a MediaPlayer that draws on a VideoRenderView filling the frame, and
 * reports to one VideoAdListener. The player's listeners are wired once in the constructor.
 * setDataSource starts an async prepare, and startPlayback runs only when the prepared, autoPlay
 * and paused flags allow it. A self-reposting Runnable on the main handler reports the position
 * every PROGRESS_MS while the player plays, and pause, completion and destroy remove it. Static
 * accessors expose the sizes and the surface to other classes.
 */
package cn.evvitra.ad.inland.ad.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import ad.ui.callbacks.EmptyCompletionListener;
import ad.ui.callbacks.VideoAdListener;
import ad.ui.callbacks.VideoErrorListener;
import ad.ui.callbacks.VideoInfoLogger;
import ad.ui.callbacks.VideoPreparedListener;
import ad.ui.callbacks.VideoSeekCompleteListener;
import ad.ui.callbacks.VideoSizeChangeListener;
import ad.ui.callbacks.VideoViewClickListener;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

/**
 * A video ad's player: a MediaPlayer on a render surface. Once prepared it reports the load and
 * the exposure and plays; while playing it reports the position every second; at the end it
 * reports the close. A tap is a click on the ad.
 */
public class EvvitraBaseVideoView extends FrameLayout {
    public static final long PROGRESS_MS = 1000;

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public VideoAdListener adListener;
    public boolean prepared;
    public boolean playable;
    /** Whether it plays once prepared. */
    public boolean autoPlay = true;
    /** Whether the viewer paused it. */
    public boolean paused;
    public boolean closedVolume;
    public int scaleMode;
    public int videoWidth;
    public int videoHeight;
    public final VideoRenderView renderView;
    /**
     * Reports once, then posts itself again only while the player is still playing, so the loop
     * ends by itself after a pause or at the end of the video. removeCallbacks elsewhere drops a
     * tick that is already queued.
     */
    final Runnable progress = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (mediaPlayer.isPlaying()) MainHandler.getMainHandler().postDelayed(this, PROGRESS_MS);
        }
    };

    public EvvitraBaseVideoView(Context context) {
        super(context);
        renderView = new VideoRenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The player can draw only while the surface exists, so the holder is attached when the
        // surface is created and detached when it is destroyed.
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer.setDisplay(holder);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                mediaPlayer.setDisplay(null);
            }
        });
        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
        mediaPlayer.setOnInfoListener(new VideoInfoLogger());
        mediaPlayer.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));
        // The ticker is cancelled first so that no late tick follows. One last report then gives
        // the listener the final position before onAdClose.
        mediaPlayer.setOnCompletionListener(mp -> {
            MainHandler.getMainHandler().removeCallbacks(progress);
            reportProgress();
            new EmptyCompletionListener().onCompletion(mp);
            if (adListener != null) adListener.onAdClose();
        });
        setOnClickListener(new VideoViewClickListener(this));
    }

    public void setAdVideoListener(VideoAdListener listener) {
        adListener = listener;
    }

    /** Opens the video file and prepares it. */
    public void setDataSource(String path) {
        // MediaPlayer accepts a data source only in its idle state, so a second call on the same
        // player throws. Any exception from opening the file or queueing the prepare is caught
        // here.
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (adListener != null) adListener.onAdLoaded(ad.ui.callbacks.AdError.VIDEO_PLAY_ERROR);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoScaleMode(int mode) {
        scaleMode = mode;
    }

    public void setClosedVolumePlay(boolean closed) {
        closedVolume = closed;
        float volume = closed ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * All three gates must pass. For example, with autoPlay false nothing plays until resume sets
     * it true. The stored mute flag is applied again before every start.
     */
    public void startPlayback() {
        if (!prepared || !autoPlay || paused) return;
        setClosedVolumePlay(closedVolume);
        mediaPlayer.start();
        startProgressUpdates();
    }

    /** Starts reporting the position. */
    public void startProgressUpdates() {
        // Removing before posting keeps at most one tick queued, so calling this twice does not
        // double the report rate.
        MainHandler.getMainHandler().removeCallbacks(progress);
        MainHandler.getMainHandler().postDelayed(progress, PROGRESS_MS);
    }

    public static void clearPaused(EvvitraBaseVideoView view) {
        view.paused = false;
    }

    /**
     * paused is set even before preparation, so a later startPlayback does nothing. The player is
     * paused only while it is actually playing.
     */
    public void pause() {
        paused = true;
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        MainHandler.getMainHandler().removeCallbacks(progress);
    }

    /** Plays from where it stopped (or as soon as it is prepared). */
    public void resume() {
        paused = false;
        autoPlay = true;
        startPlayback();
    }

    /**
     * The tick is removed before release, and the listener is dropped, so nothing reaches the
     * caller after this call.
     */
    public void destroy() {
        MainHandler.getMainHandler().removeCallbacks(progress);
        adListener = null;
        mediaPlayer.release();
    }

    /**
     * Sends the position, the duration and the seconds left, rounded up and never below zero.
     * Example: duration 15000 and position 12300 give (2700 + 999) / 1000 = 3. Position 17000
     * gives -1001 / 1000 = -1, which is raised to 0.
     */
    void reportProgress() {
        if (adListener == null || !prepared) return;
        int position = mediaPlayer.getCurrentPosition();
        int total = mediaPlayer.getDuration();
        adListener.onProgressUpdate(position, total, Math.max(0, (total - position + 999) / 1000));
    }

    public static void setVideoWidth(EvvitraBaseVideoView view, int width) {
        view.videoWidth = width;
    }

    public static void setVideoHeight(EvvitraBaseVideoView view, int height) {
        view.videoHeight = height;
    }

    public static int videoWidthOf(EvvitraBaseVideoView view) {
        return view.videoWidth;
    }

    public static int videoHeightOf(EvvitraBaseVideoView view) {
        return view.videoHeight;
    }

    public static int getDisplayWidth(EvvitraBaseVideoView view) {
        return view.getWidth();
    }

    public static int getDisplayHeight(EvvitraBaseVideoView view) {
        return view.getHeight();
    }

    public static VideoRenderView getSurfaceView(EvvitraBaseVideoView view) {
        return view.renderView;
    }
}
