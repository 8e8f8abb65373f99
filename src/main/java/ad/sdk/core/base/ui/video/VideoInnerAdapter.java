/*
 * Implements the adapter contract for the SDK's own inventory. Reward and interstitial loads share
 * one path: AdRequestHelper fetches the ad, bidding success is reported with its price at once,
 * then the video is downloaded to the cache, and render success or failure is reported when that
 * finishes. Splash loads go through CustomSplashAd, whose callbacks are mapped onto the
 * AdLoadListener. The show methods hand the loaded ad and the cached file to a full-screen
 * activity through that activity's static next field, and relay the screen's events back. release
 * drops the splash, the listeners and the ad.
 */
package ad.sdk.core.base.ui.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import ad.sdk.core.adapter.AdSdkAdapter;
import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.RewardVideoAdListener;
import ad.ui.callbacks.AdRequestHelper;
import ad.ui.callbacks.model.AdPriceResult;
import ad.ui.callbacks.video.VideoAdOwner;
import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;
import java.io.File;
import adsdk.core.internal.impl.base.net.AdLoadCallback;
import app.config.remote.AdClickEvent;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import app.evvitra.media.splash.CustomSplashAd;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;
import ua99c.ua814.ua960.ua960.ua99c.util.math.AdError;

/**
 * The SDK's own ads ("VL"), sold by its ad exchange above the source's floor; the exchange's
 * price is the bid. A splash is the self-rendered CustomSplashAd; a reward video is cached and
 * played on the reward screen; an interstitial's video likewise, on the interstitial screen.
 */
public class VideoInnerAdapter extends AdSdkAdapter {
    /**
     * Set only by loadSplashAd, and used only by showSplash and release.
     */
    public CustomSplashAd splash;
    /**
     * Shared by splash and interstitial loads, so starting one kind of load replaces the listener
     * of the other.
     */
    public AdLoadListener loadListener;
    /**
     * The reward listener from loadAd, which showRewardVideo relays events to.
     */
    public RewardVideoAdListener showListener;
    /**
     * The ad data from the last reward or interstitial fetch, read when the ad is shown.
     */
    public AdPriceResult ad;
    public AdConfig config;
    /**
     * Owner of the cached video file. Both video show methods require its downloaded flag to be
     * set.
     */
    public VideoAdOwner video;
    public boolean won;

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initialize(Application application, AdTrackInfo trackInfo, Callback callback) {
        // No setup is needed, so success is reported at once. A null callback is allowed.
        if (callback != null) callback.onSuccess();
    }

    @Override
    public void loadAd(Context context, AdConfig config, RewardVideoAdListener listener) {
        showListener = listener;
        this.config = config;
        AdRequestHelper.fetchAdData(config.getType(), config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result must be the bidding AdPriceResult; any other type throws
                // ClassCastException here.
                ad = ((adsdk.core.internal.impl.ads.bidding.AdPriceResult) result).getAdData();
                // The price is reported before the video is fetched, so a win can arrive while the
                // file is still downloading. showRewardVideo returns early until the download is
                // done.
                listener.onAdBiddingSuccess(ad.getPrice());
                // the video is cached before the ad can play
                video = new VideoAdOwner(new File(context.getCacheDir(), "evvitra_" + ad.id + ".mp4").getPath(), null);
                video.load(ad, config.getSlotId(), new Events() {
                    @Override
                    public void onAdComplete() {
                        // Render success here means the video download finished, not that anything
                        // is on screen.
                        listener.onAdRenderSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listener.onAdRenderFailure(code, msg);
                    }
                });
            }

            @Override
            public void onFailure(AdError error) {
                listener.onAdBiddingFailure(error.getCode(), error.getMessage());
            }
        });
    }

    /** The reward screen's events, as the adapter's listener hears them. */
    abstract static class Events implements ad.ui.callbacks.AdEventListener {
        public void onProgress(int progress) {
        }

        public void onDuration(int duration) {
        }

        public void onAdShow() {
        }

        public void onAdExposure() {
        }

        public void onAdComplete() {
        }

        public void onAdSkip() {
        }

        public void onEvent(AdClickEvent clickEvent) {
        }

        public void onSizeChanged(int width, int height) {
        }

        public void onError(int code, String msg) {
        }
    }

    @Override
    public void loadSplashAd(Context context, AdConfig config, AdLoadListener listener) {
        loadListener = listener;
        splash = new CustomSplashAd(context, config);
        splash.setListener(new ad.ui.core.base.common.listener.AdLoadListener() {
            @Override
            public void onLoadSuccess(double price) {
                // The price goes out first, then rendering starts at once without waiting for a
                // win notice.
                listener.onAdBiddingSuccess(price);
                splash.render(false);
            }

            @Override
            public void onLoadFailure(int code, String message) {
                listener.onAdBiddingFailure(code, message);
            }

            // Both load failure and load error are reported as bidding failures.
            @Override
            public void onLoadError(int code, String message) {
                listener.onAdBiddingFailure(code, message);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure reported by the splash after it has loaded counts as a render failure.
                listener.onAdRenderFailure(code, message);
            }

            @Override
            public void onRenderSuccess(View view) {
                listener.onAdRenderSuccess(view);
            }

            @Override
            public void onShowError(int code, String message) {
                listener.onAdShowFailure(code, message);
            }

            @Override
            public void onClick(AdClickEvent event) {
                listener.onAdClick();
            }

            @Override
            public void onClose(int skipSeconds) {
                // A close with skipSeconds above zero, say 3, reports a skip and then the close.
                // With 0, only the close is reported.
                if (skipSeconds > 0) listener.onAdSkip();
                listener.onAdClose();
            }
        });
        splash.loadAd();
    }

    /** Loads an interstitial: the ad is bought and its video cached. */
    @Override
    public void loadInterstitialAd(Activity activity, AdConfig config, AdLoadListener listener) {
        loadListener = listener;
        this.config = config;
        AdRequestHelper.fetchAdData(config.getType(), config, new AdLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                ad = ((adsdk.core.internal.impl.ads.bidding.AdPriceResult) result).getAdData();
                listener.onAdBiddingSuccess(ad.getPrice());
                // Cached in the activity's cache directory under the same naming as the reward
                // video.
                video = new VideoAdOwner(new File(activity.getCacheDir(), "evvitra_" + ad.id + ".mp4").getPath(), null);
                video.load(ad, config.getSlotId(), new Events() {
                    @Override
                    public void onAdComplete() {
                        // An interstitial has no view at this point, so render success carries
                        // null.
                        listener.onAdRenderSuccess(null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listener.onAdRenderFailure(code, msg);
                    }
                });
            }

            @Override
            public void onFailure(AdError error) {
                listener.onAdBiddingFailure(error.getCode(), error.getMessage());
            }
        });
    }

    /** Plays the won reward video on its screen. */
    @Override
    public void showRewardVideo(Activity activity) {
        // Returns quietly, reporting no failure, when there was no reward load, no video, or the
        // download has not finished.
        if (showListener == null || video == null || !video.downloaded) return;
        // Copied to a local so that callbacks already wired to the screen still reach this
        // listener after release clears the field.
        final RewardVideoAdListener listener = showListener;
        // The Intent below carries no extras. This static field is the only way the ad, config,
        // video and events reach the new screen, so it must be set before startActivity.
        EvvitraRewardVideoActivity.next = new EvvitraRewardVideoActivity.Launch(ad, config, video, new Events() {
            @Override
            public void onAdComplete() {
                // The screen's complete event is relayed to the listener as the video start.
                listener.onAdVideoStart();
            }

            @Override
            public void onAdExposure() {
                listener.onAdExposure();
            }

            @Override
            public void onProgress(int percent) {
                // Progress arrives as a percentage and is passed on with a total of 100, so 40
                // becomes (40, 100).
                listener.onAdVideoPlaying(percent, 100);
            }

            /** The video played to its end. */
            @Override
            public void onAdSkip() {
                listener.onAdVideoPlayComplete();
                listener.onAdReward();
            }

            /** The viewer left before the end. */
            @Override
            public void onDuration(int seconds) {
                listener.onAdVideoSkip();
            }

            @Override
            public void onEvent(AdClickEvent clickEvent) {
                listener.onAdClick();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onAdPlayFailure(code, msg);
            }
        }, listener::onAdClose);
        activity.startActivity(new Intent(activity, EvvitraRewardVideoActivity.class));
    }

    /** Shows the won interstitial on its screen. */
    @Override
    public void showInterstitial(Activity activity) {
        // The same early return as the reward path, but keyed on loadListener, which a later
        // splash load also sets.
        if (loadListener == null || video == null || !video.downloaded) return;
        final AdLoadListener listener = loadListener;
        // The screen takes a different AdPriceResult type, so the fields it needs are copied
        // across. The image URL goes in as the icon, and the ad's app info as appInfo.
        ad.sdk.core.lib.callbacks.model.AdPriceResult shown = new ad.sdk.core.lib.callbacks.model.AdPriceResult();
        shown.id = ad.id;
        shown.title = ad.getTitle();
        shown.description = ad.getDescription();
        shown.icon = ad.getImageUrl();
        shown.videoUrl = ad.getVideoUrl();
        shown.price = ad.getPrice();
        shown.appInfo = ad.app;
        // Passes the cached file's path, not the VideoAdOwner.
        EvvitraCustomInterstitialActivity.next = new EvvitraCustomInterstitialActivity.Launch(shown, config, video.savePath,
                new EvvitraCustomInterstitialActivity.Listener() {
                    public void onAdExposure() {
                        listener.onAdExposure();
                    }

                    // Progress, playing and completion are received here but not relayed.
                    public void onVideoProgress(int position) {
                    }

                    public void onVideoPlaying() {
                    }

                    public void onVideoComplete() {
                    }

                    public void onSkip(int position, boolean skipped) {
                        // Only a real skip is reported; a false flag is ignored.
                        if (skipped) listener.onAdSkip();
                    }

                    public void onClick(AdClickEvent event) {
                        listener.onAdClick();
                    }

                    public void onClose() {
                        listener.onAdClose();
                    }
                });
        activity.startActivity(new Intent(activity, EvvitraCustomInterstitialActivity.class));
    }

    @Override
    public void showSplash(ViewGroup container) {
        if (splash == null) return;
        splash.show(container);
        // Exposure is reported only if the container has any child after show, and a child it held
        // before show counts too.
        if (container.getChildCount() > 0 && loadListener != null) {
            loadListener.onAdExposure();
        }
    }

    @Override
    public void sendSplashWinNotice(boolean win) {
        // All three win notices set the same flag, whatever value win holds.
        won = true;
    }

    @Override
    public void sendRewardVideoWinNotice(boolean win) {
        won = true;
    }

    @Override
    public void sendInterstitialWinNotice(boolean win) {
        won = true;
    }

    @Override
    public void release() {
        // The splash is destroyed and dropped. video and config are kept, but with both listeners
        // cleared, the two video show methods return at their first check.
        if (splash != null) {
            splash.destroy();
            splash = null;
        }
        loadListener = null;
        showListener = null;
        ad = null;
    }
}
