/*
 * The constructor does all setup in order. It reads the shake, twist and swipe ranges from the
 * placement, starts the intro and shows the full skip count. It attaches the swipe detector and
 * the shake sensor when their ranges are positive, then starts a SKIP_SECONDS countdown that
 * closes the ad when it finishes. Swipes and shakes both end in onAdClick, which records the event
 * with AdEventTracker before it tells the listener. onAdClosed cancels the countdown, unregisters
 * the sensor and passes the skip seconds to the listener.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.view.MotionEvent;

import ad.ui.callbacks.AdClickHandler;
import ad.ui.callbacks.AdCloseHandler;
import ad.ui.callbacks.AdEventForwarder;
import ad.ui.callbacks.AdSignal;
import ad.ui.callbacks.CountdownHelper;
import ad.ui.callbacks.ShakeSensorHelper;
import ad.ui.callbacks.ShakeSplashListener;
import app.config.remote.AdClickEvent;
import app.config.remote.AdConfig;
import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/**
 * The splash controller: it plays the canvas's intro (phone icon when the placement is shaken or
 * twisted, arrows when it is swiped), counts the skip button down, listens for shakes and for
 * swipes on the half circle (a swipe of at least swipeRange dp is a click), and hands clicks and
 * the close on to its listener.
 */
public class SplashAdController implements AdClickHandler, AdCloseHandler {
    public interface Listener {
        void onAdClick(AdClickEvent event);

        void onAdClose(int skipSeconds);
    }

    public static final int SKIP_SECONDS = 5;

    public final EvvitraSplashCanvasView canvas;
    public final AdConfig config;
    public final Listener listener;
    public final ShakeSensorHelper shake;
    public final CountdownHelper countdown = new CountdownHelper();
    public AdSignal clickHandler = this;
    public AdCloseHandler closeHandler = this;
    public boolean closed;
    public float downX, downY;

    public SplashAdController(Context context, EvvitraSplashCanvasView canvas, AdConfig config, Listener listener) {
        this.canvas = canvas;
        this.config = config;
        this.listener = listener;
        Placement placement = config.getSourceConfig();
        // A missing placement or range counts as 0, which turns that gesture off.
        int shakeRange = placement != null && placement.getShakeRange() != null ? placement.getShakeRange() : 0;
        int twistRange = placement != null && placement.getTwistRange() != null ? placement.getTwistRange() : 0;
        int swipeRange = placement != null && placement.getSwipeRange() != null ? placement.getSwipeRange() : 0;
        boolean lookUp = shakeRange > 0 || twistRange > 0;
        canvas.playIntroAnimation(config, lookUp, swipeRange > 0, new AdEventForwarder(this));
        canvas.updateSkipCountdown(SKIP_SECONDS);
        shake = new ShakeSensorHelper(context);
        shake.setOnShakeListener(new ShakeSplashListener(this));
        if (swipeRange > 0) {
            // Converts dp to pixels: swipeRange 50 at density 3 needs 150 px between touch-down
            // and touch-up.
            float minimum = swipeRange * context.getResources().getDisplayMetrics().density;
            canvas.settingEvvitraViewTouch(event -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) >= minimum) {
                    // The click event carries the touch-down point as "x,y" text.
                    sendEvent(new AdClickEvent("swipe", downX + "," + downY, "main", "hotsplot", ""));
                }
            });
        }
        if (lookUp) {
            // A gesture with no range gets Integer.MAX_VALUE as its threshold, while the other
            // gesture keeps its configured range.
            shake.setThresholds(shakeRange > 0 ? shakeRange : Integer.MAX_VALUE, twistRange > 0 ? twistRange : Integer.MAX_VALUE);
            shake.register();
        }
        countdown.start(SKIP_SECONDS, new CountdownHelper.CountdownListener() {
            @Override
            public void onTick(int seconds) {
                canvas.updateSkipCountdown(SKIP_SECONDS - seconds);
            }

            @Override
            public void onFinish() {
                // Running out the countdown closes the ad with 0 as the skip seconds.
                onAdClosed(0);
            }
        });
    }

    /** The shake listener's handle on this controller. */
    public static SplashAdController getShakeTarget(SplashAdController controller) {
        return controller;
    }

    public static SplashAdController getClickTarget(SplashAdController controller) {
        return controller;
    }

    /** Stops listening for shakes. */
    public void unregisterShake() {
        shake.unregister();
    }

    public void sendEvent(AdClickEvent event) {
        onAdClick(event);
    }

    @Override
    public void onAdClick(AdClickEvent event) {
        AdEventTracker.track(config, event);
        listener.onAdClick(event);
    }

    @Override
    public void onAdClosed(int skipSeconds) {
        // The closed flag makes closing happen once, whether it comes from the countdown,
        // AdView.destroy or another caller; later calls do nothing.
        if (closed) return;
        closed = true;
        countdown.cancel();
        shake.unregister();
        listener.onAdClose(skipSeconds);
    }
}
