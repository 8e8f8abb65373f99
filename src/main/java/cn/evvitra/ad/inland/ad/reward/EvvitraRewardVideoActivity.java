/*
 * Plays a reward video full screen from a launch that the ad leaves in a static slot before
 * starting the activity. onCreate consumes the slot and stacks the video, a bottom progress bar,
 * the skip/close view, the mute button, a hidden end card, the detail bar and a skip dialog in one
 * FrameLayout, then plays the cached file and registers the shake sensor. The small helper classes
 * (Countdown, Progress, EndCard) are created per call and share the activity's durationMs,
 * playProgress and leftSec fields. The static handlers send clicks to tracking and to the ad's
 * listener. onDestroy releases the sensor and video and runs the launch's onClosed callback.
 */
package cn.evvitra.ad.inland.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.ui.callbacks.ActivityCallback;
import ad.ui.callbacks.AdEventListener;
import ad.ui.callbacks.ClosedViewCountdownListener;
import ad.ui.callbacks.FloatingWindowClickListener;
import ad.ui.callbacks.RewardSkipListener;
import ad.ui.callbacks.RewardVideoCallback;
import ad.ui.callbacks.RewardVolumeListener;
import ad.ui.callbacks.ShakeSensorHelper;
import ad.ui.callbacks.TouchPositionTracker;
import ad.ui.callbacks.TwistShakeListener;
import ad.ui.callbacks.model.AdPriceResult;
import ad.ui.callbacks.video.VideoAdOwner;
import app.config.remote.AdClickEvent;
import app.config.remote.AdConfig;
import cn.evvitra.ad.inland.ad.reward.model.EvvitraVideoAdDetailBottomView;
import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoSkipDialogView;
import cn.evvitra.ad.inland.ad.view.video.VolumeControlView;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/**
 * The reward-video screen: it plays the ad's cached video with its progress and the ad's detail
 * bar, a skip button
 * counting the seconds to the reward (skipping early asks first), a mute button and shake
 * clicks; when the video ends the end card shows the ad until the viewer closes it.
 */
public class EvvitraRewardVideoActivity extends Activity {
    /** What the next screen plays, set by the ad before it starts the screen. */
    public static final class Launch {
        public final AdPriceResult adResult;
        public final AdConfig adData;
        public final VideoAdOwner video;
        public final AdEventListener listener;
        public final Runnable onClosed;

        public Launch(AdPriceResult adResult, AdConfig adData, VideoAdOwner video, AdEventListener listener, Runnable onClosed) {
            this.adResult = adResult;
            this.adData = adData;
            this.video = video;
            this.listener = listener;
            this.onClosed = onClosed;
        }
    }

    public interface LeftSec {
        int getLeftSec();
    }

    /**
     * Written by the ad and cleared by the first onCreate that reads it, so each launch is shown
     * at most once.
     */
    public static volatile Launch next;

    public AdEventListener adListener;
    public AdPriceResult adResult;
    public AdConfig adData;
    public VideoAdOwner adLoader;
    public String slotId;
    public FrameLayout container;
    public EvvitraBaseVideoView videoView;
    /** The first video view, which the mute button sets. */
    public EvvitraBaseVideoView volumeTarget;
    public ProgressBar progressBar;
    public EvvitraAdClosedView closeView;
    public EvvitraVideoSkipDialogView skipDialog;
    public VolumeControlView volumeView;
    public TextView endCard;
    public EvvitraVideoAdDetailBottomView detailView;
    public ShakeSensorHelper shake;
    public Runnable onClosed;
    /**
     * Video length in ms. Both Progress, from its total, and Countdown, from the player, overwrite
     * it.
     */
    public int durationMs;
    /**
     * Last position in ms passed to setPlayProgress. getDuration turns it into whole seconds.
     */
    public int playProgress;
    /**
     * Seconds left before the reward, written by Countdown and set to 0 by showEndCard.
     */
    public int leftSec;
    /**
     * Returns leftSec as it is at call time, not as it was when the provider was made.
     */
    public final LeftSec leftSecProvider = () -> leftSec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Launch launch = next;
        next = null;
        // Without a launch the screen finishes at once with most fields null, hence the null
        // checks in onDestroy.
        if (launch == null) {
            finish();
            return;
        }
        adResult = launch.adResult;
        adData = launch.adData;
        adLoader = launch.video;
        adListener = launch.listener;
        onClosed = launch.onClosed;
        // Reads the slot from adData, so a launch must carry a non-null adData.
        slotId = adData.getSlotId();

        FrameLayout root = new FrameLayout(this);
        container = new FrameLayout(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Later children draw above earlier ones, so
        // the skip dialog, added last, covers everything.
        root.addView(container, -1, -1);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The progress bar and the detail bar share the bottom edge. The detail bar is added
        // later, so it draws over the progress bar.
        root.addView(progressBar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        closeView = new EvvitraAdClosedView(this, null);
        // Starts with the skip text and no icon. Countdown replaces the text as the video plays.
        closeView.setup("跳过", false, new ClosedViewCountdownListener(this));
        root.addView(closeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        volumeView = new VolumeControlView(this);
        volumeView.setListener(new RewardVolumeListener(this));
        root.addView(volumeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        // The end card is the ad's title across the whole screen, hidden until showEndCard. Its
        // clicks go through an ActivityCallback, like the detail bar's.
        endCard = new TextView(this);
        endCard.setText(adResult.getTitle());
        endCard.setGravity(Gravity.CENTER);
        endCard.setTextSize(22);
        endCard.setVisibility(View.GONE);
        endCard.setOnClickListener(new FloatingWindowClickListener(new ActivityCallback(this), new TouchPositionTracker(endCard)));
        root.addView(endCard, -1, -1);
        detailView = new EvvitraVideoAdDetailBottomView(this);
        detailView.bind(adResult, new ActivityCallback(this));
        root.addView(detailView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        skipDialog = new EvvitraVideoSkipDialogView(this);
        root.addView(skipDialog, -1, -1);
        setContentView(root);

        videoView = new EvvitraBaseVideoView(this);
        volumeTarget = videoView;
        videoView.setAdVideoListener(new RewardVideoCallback(this));
        container.addView(videoView, -1, -1);
        // The listener is set before the data source, so no early player event is missed.
        videoView.setDataSource(adLoader.savePath);
        shake = new ShakeSensorHelper(this);
        shake.setOnShakeListener(new TwistShakeListener(this));
        shake.register();
    }

    /** The viewer closes the screen with leftSec seconds to the reward: asked first while some are left. */
    public static void handleCloseClick(EvvitraRewardVideoActivity activity, int leftSec) {
        // Asks only while seconds remain, a video view exists and the end card is not on screen.
        // Otherwise the screen finishes. For example, 4 seconds left mid-video pauses and opens
        // the dialog, but 0 seconds finishes.
        if (leftSec > 0 && activity.videoView != null && !activity.endCard.isShown()) {
            activity.videoView.pause();
            activity.skipDialog.show(new RewardSkipListener(activity));
        } else {
            activity.finish();
        }
    }

    /** A click on the ad's button. */
    public static void handleButtonClick(EvvitraRewardVideoActivity activity, AdClickEvent event) {
        dispatchClick(activity, event);
    }

    /** A click on the ad. */
    public static void handleAdClick(EvvitraRewardVideoActivity activity, AdClickEvent event) {
        dispatchClick(activity, event);
    }

    /**
     * Both click kinds take this path: tracked against adData, then forwarded when the ad gave a
     * listener.
     */
    public static void dispatchClick(EvvitraRewardVideoActivity activity, AdClickEvent event) {
        AdEventTracker.track(activity.adData, event);
        if (activity.adListener != null) activity.adListener.onEvent(event);
    }

    public static AdEventListener getAdEventListener(EvvitraRewardVideoActivity activity) {
        return activity.adListener;
    }

    /** The seconds watched. */
    public static int getDuration(EvvitraRewardVideoActivity activity) {
        // Integer division truncates, so 12999 ms counts as 12 seconds.
        return activity.playProgress / 1000;
    }

    public static EvvitraBaseVideoView getVideoView(EvvitraRewardVideoActivity activity) {
        return activity.videoView;
    }

    public static AdConfig getAdData(EvvitraRewardVideoActivity activity) {
        return activity.adData;
    }

    public static void setPlayProgress(EvvitraRewardVideoActivity activity, int position) {
        activity.playProgress = position;
    }

    /** Counts the skip button down to the reward. */
    public static final class Countdown {
        final EvvitraRewardVideoActivity activity;

        Countdown(EvvitraRewardVideoActivity activity) {
            this.activity = activity;
        }

        public void updateSkipCountdown(int position) {
            // The player's duration replaces the value the progress callback stored.
            if (activity.videoView != null) activity.durationMs = activity.videoView.mediaPlayer.getDuration();
            // Rounds the remaining time up. With a 15000 ms duration at position 12001,
            // (15000-12001+999)/1000 = 3998/1000 = 3, and at 15000 it is 999/1000 = 0. Past the
            // end, max keeps it at 0.
            activity.leftSec = Math.max(0, (activity.durationMs - position + 999) / 1000);
            activity.closeView.textView.setText(activity.leftSec > 0 ? activity.leftSec + " 秒后获得奖励 | 跳过" : "关闭");
        }
    }

    public static Countdown getCountdownTimer(EvvitraRewardVideoActivity activity) {
        return new Countdown(activity);
    }

    /** Hands the play progress to the ad's listener, in percent. */
    public static final class Progress {
        final EvvitraRewardVideoActivity activity;

        Progress(EvvitraRewardVideoActivity activity) {
            this.activity = activity;
        }

        /**
         * A total of 0 or less skips the listener, so the division never fails. Position 4500 of
         * 15000 reports 450000/15000 = 30.
         */
        public void onProgress(int position, int total) {
            activity.durationMs = total;
            // Only the bar's maximum is set here, in ms.
            activity.progressBar.setMax(total);
            if (activity.adListener != null && total > 0) activity.adListener.onProgress(position * 100 / total);
        }
    }

    public static Progress getProgressListener(EvvitraRewardVideoActivity activity) {
        return new Progress(activity);
    }

    /** The end card's state. */
    public static final class EndCard {
        final EvvitraRewardVideoActivity activity;

        EndCard(EvvitraRewardVideoActivity activity) {
            this.activity = activity;
        }

        /**
         * Checks only the card's own visibility, unlike isShown in handleCloseClick, which also
         * needs it attached with visible parents.
         */
        public boolean isVisible() {
            return activity.endCard.getVisibility() == View.VISIBLE;
        }
    }

    public static EndCard getEndCardController(EvvitraRewardVideoActivity activity) {
        return new EndCard(activity);
    }

    /** The video has ended: the end card shows the ad, and the skip button closes. */
    public void showEndCard() {
        endCard.setVisibility(View.VISIBLE);
        // Zeroing leftSec makes the provider report no time left, so handleCloseClick finishes
        // instead of asking.
        leftSec = 0;
        closeView.textView.setText("关闭");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shake != null) shake.unregister();
        if (videoView != null) videoView.destroy();
        // Runs on every destroy of a screen that had a launch, however it was closed.
        if (onClosed != null) onClosed.run();
    }
}
