/*
 * Shows an interstitial ad full screen from a launch that the ad leaves in a static slot before
 * starting the activity. onCreate consumes the slot, builds the vertical download ad view around a
 * video view, subscribes to the signal bus, starts a three-second countdown and registers the
 * shake sensor, and onDestroy undoes each of these. Clicks, the app download and closing come in
 * through static helpers that take the activity as an argument and report to the shared static
 * listener.
 */
package cn.evvitra.ad.inland.ad.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.function.Consumer;

import ad.sdk.core.lib.callbacks.model.AdPriceResult;
import ad.sdk.core.lib.callbacks.model.AdMaterial;
import ad.ui.callbacks.AdMarker;
import ad.ui.callbacks.AdActionCallback;
import ad.ui.callbacks.DownloadSession;
import ad.ui.callbacks.InterstitialExposureListener;
import ad.ui.callbacks.CountdownHelper;
import ad.ui.callbacks.InterstitialActivityEventHandler;
import ad.ui.callbacks.InterstitialAdCallback;
import ad.ui.callbacks.ShakeSensorHelper;
import ad.ui.callbacks.ShakeTwistListener;
import adsdk.core.internal.impl.base.util.report.AdSignalBus;
import app.config.remote.AdClickEvent;
import app.config.remote.AdConfig;
import cn.evvitra.ad.inland.ad.EvvitraBaseDownloadAdView;
import cn.evvitra.ad.inland.ad.EvvitraDownloadVerticalAdView;
import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/**
 * The interstitial screen: the ad's cached video in the vertical download ad view, with its
 * button, a skip that turns up when the countdown is over, shake clicks and the end card.
 */
public class EvvitraCustomInterstitialActivity extends Activity {
    /** What the screen reports to the ad that started it. */
    public interface Listener extends InterstitialExposureListener {
        void onVideoProgress(int percent);

        void onVideoPlaying();

        void onVideoComplete();

        void onSkip(int position, boolean skipped);

        void onClick(AdClickEvent event);

        void onClose();
    }

    /** What the next screen shows, set by the ad before it starts the screen. */
    public static final class Launch {
        public final AdPriceResult adResult;
        public final AdConfig adData;
        public final String videoPath;
        public final Listener listener;

        public Launch(AdPriceResult adResult, AdConfig adData, String videoPath, Listener listener) {
            this.adResult = adResult;
            this.adData = adData;
            this.videoPath = videoPath;
            this.listener = listener;
        }
    }

    public static final String COUNTDOWN_FINISHED = "evvitra.interstitial.countdown_finished";
    public static final int SKIP_AFTER_SECONDS = 3;

    /**
     * The ad writes this slot and the next onCreate reads and clears it. It is volatile, so the
     * write is seen on the thread that creates the activity. A second launch written before
     * onCreate runs replaces the first.
     */
    public static volatile Launch next;
    /** The showing screen's exposure sink. */
    public static AdMarker exposureListener;
    /**
     * This is static, so every instance shares it. Each onCreate replaces it, and sendAdClick and
     * handleClose notify it rather than a per-screen listener.
     */
    static Listener listener;

    public AdConfig adData;
    public AdPriceResult adResult;
    public DownloadSession download;
    public EvvitraDownloadVerticalAdView adView;
    public EvvitraBaseVideoView videoView;
    public ShakeSensorHelper shake;
    public final CountdownHelper countdown = new CountdownHelper();
    public final InterstitialAdCallback exposure = new InterstitialAdCallback();
    /**
     * Set on the first onResume so exposure is reported once per screen. onResume runs again after
     * every return from another screen, such as the confirm dialog.
     */
    public boolean exposed;
    /**
     * Makes handleClose report at most once, whether the viewer closes or onDestroy closes for
     * them.
     */
    public boolean closed;
    /**
     * Lives on AdSignalBus from onCreate to onDestroy. The countdown-finished signal makes the ad
     * view show its skip view, which onCreate hid.
     */
    final Consumer<String> receiver = signal -> {
        if (COUNTDOWN_FINISHED.equals(signal) && adView != null) adView.showClosedView("跳过", true, false);
    };

    /** The signal that the close countdown is over. */
    public static String getCountdownFinishedSignal() {
        return COUNTDOWN_FINISHED;
    }

    public static Listener getListener() {
        return listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slot is cleared at once. A recreated activity then finds null and finishes instead
        // of showing the same launch again.
        Launch launch = next;
        next = null;
        // Without a launch every view field stays null, which is why onResume, onPause and
        // onDestroy check before using them.
        if (launch == null) {
            finish();
            return;
        }
        adData = launch.adData;
        listener = launch.listener;
        exposureListener = launch.listener;
        adView = new EvvitraDownloadVerticalAdView(this);
        setContentView(adView);
        adView.closedView.setVisibility(android.view.View.GONE);
        videoView = new EvvitraBaseVideoView(this);
        adResult = launch.adResult;
        adView.bindAd(launch.adResult, videoView, launch.adResult.getAppInfo() != null, true, 0, new InterstitialActivityEventHandler(this));
        videoView.setDataSource(launch.videoPath);
        // Removed in onDestroy. A receiver left on the bus would keep referring to a finished
        // activity.
        AdSignalBus.receivers.add(receiver);
        // Counts SKIP_AFTER_SECONDS, that is 3. Ticks are ignored, and only the finish is passed
        // to the exposure callback.
        countdown.start(SKIP_AFTER_SECONDS, new CountdownHelper.CountdownListener() {
            @Override
            public void onTick(int seconds) {
            }

            @Override
            public void onFinish() {
                exposure.onCountdownFinished();
            }
        });
        // Stays registered while the screen is paused and is unregistered only in onDestroy.
        shake = new ShakeSensorHelper(this);
        shake.setOnShakeListener(new ShakeTwistListener(this));
        shake.register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView == null) return;
        adView.onResume();
        if (!exposed) {
            exposed = true;
            exposure.onAdExposure();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) adView.onPause();
    }

    public static void handleAdClick(EvvitraCustomInterstitialActivity activity, AdClickEvent event) {
        sendAdClick(activity, event);
    }

    /** The ad's button: for an app, after the viewer confirms, its download starts and the button shows the progress. */
    public static void handleButtonClick(EvvitraCustomInterstitialActivity activity, AdClickEvent event) {
        // The click is always reported first. Only an app ad with no download yet on this screen
        // opens the confirm screen, so taps during a download only report.
        sendAdClick(activity, event);
        final AdMaterial.Data.Extra.AppInfo app = activity.adResult.getAppInfo();
        if (app == null || activity.download != null) return;
        // The confirm activity reads appInfo in its onCreate and clears confirmListener in its
        // onDestroy. Both must be set before it starts.
        EvvitraDownloadSecondConfirmActivity.appInfo = app;
        EvvitraDownloadSecondConfirmActivity.confirmListener = click -> {
            AdEventTracker.track(activity.adData, click);
            // Stored on the activity so further taps start no second download, and so onDestroy
            // can detach it.
            activity.download = new DownloadSession(activity.getApplicationContext(), activity.adData, app.getDownloadUrl());
            activity.download.start(new AdActionCallback() {
                public void onShow() {
                }

                public void onDuration(int duration) {
                }

                public void onProgress(int progress) {
                    activity.adView.setProgress(progress);
                }

                public void onError(String msg) {
                    activity.adView.updateButtonState("重新下载", true);
                }

                public void onComplete() {
                    activity.adView.updateButtonState("安装", true);
                }

                public void onSkip() {
                }

                public void onClose() {
                }

                public void onReplay() {
                }
            });
        };
        activity.startActivity(new Intent(activity, EvvitraDownloadSecondConfirmActivity.class));
    }

    /**
     * Tracks against this screen's ad data but notifies the static listener, which the most
     * recently created interstitial set.
     */
    public static void sendAdClick(EvvitraCustomInterstitialActivity activity, AdClickEvent event) {
        AdEventTracker.track(activity.adData, event);
        if (listener != null) listener.onClick(event);
    }

    /** The viewer leaves, at the given video position. */
    public static void handleClose(EvvitraCustomInterstitialActivity activity, int position) {
        // Later calls do nothing, including the one from onDestroy.
        if (activity.closed) return;
        activity.closed = true;
        if (listener != null) listener.onClose();
    }

    public static EvvitraBaseDownloadAdView getEndCardHelper(EvvitraCustomInterstitialActivity activity) {
        return activity.adView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.cancel();
        AdSignalBus.receivers.remove(receiver);
        if (shake != null) shake.unregister();
        if (adView != null) adView.release();
        if (download != null) download.detach();
        // A screen destroyed without the viewer closing it still tells the listener once, with
        // position 0.
        if (!closed) handleClose(this, 0);
        // Each onCreate sets both statics to the same listener. The sink is cleared only while
        // they are still the same object.
        if (exposureListener == listener) exposureListener = null;
    }
}
