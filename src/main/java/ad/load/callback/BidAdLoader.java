/*
 * Decides how one placement starts loading. Each load method tries the bid stage first, then the
 * waterfall alone, and with neither it reports NO_SOURCE. The callback objects it passes on are
 * built with this loader and the caller's listener. The static loadWaterfall overloads start the
 * waterfall stage on a given loader with a fresh waterfall callback. splash records whether the
 * last start was a splash or an interstitial, so the later waterfall call uses the matching ad
 * type.
 */
package ad.load.callback;

import android.app.Activity;
import android.content.Context;

import adsdk.mobile.ads.core.base.util.math.ErrorCode;
import ad.sdk.core.base.load.error.AdError;
import app.config.remote.ConfigResponse.ConfigData.PlacementGroup.Placement;

/**
 * The load manager ("EvvitraLoadAdSourceManager") of one placement: the bid stage first, then a
 * waterfall of the sources priced above the bid, and the better of the two goes to the caller.
 * Without bidders the waterfall runs alone.
 */
public class BidAdLoader extends BaseAdLoader {
    /**
     * Set only by loadSplash and loadInterstitial. loadRewardVideo leaves it unchanged, and the
     * video overload of loadWaterfall never reads it.
     */
    public boolean splash;

    public BidAdLoader(Activity activity, DisplaySettings settings, Placement placement) {
        super(activity, settings, placement);
    }

    public BidAdLoader(Context context, DisplaySettings settings, Placement placement) {
        super(context, settings, placement);
    }

    public final void loadSplash(AdEventListener listener) {
        splash = true;
        if (bidSource != null) {
            // Splash and interstitial bid loads use different callback classes, BidLoadCallback
            // and AdBidLoadCallback. Without bidders, both use InterstitialWaterfallCallback.
            bidSource.loadSplash(listener, new BidLoadCallback(this, listener));
        } else if (waterfallSource != null) {
            waterfallSource.loadSplash(listener, new InterstitialWaterfallCallback(this, listener));
        } else {
            // No SDK is contacted in this case; the NO_SOURCE error goes straight to
            // loadAdWithResult.
            loadAdWithResult(listener, noSource());
        }
    }

    public final void loadInterstitial(AdEventListener listener) {
        splash = false;
        if (bidSource != null) {
            bidSource.loadInterstitial(listener, new AdBidLoadCallback(this, listener));
        } else if (waterfallSource != null) {
            waterfallSource.loadInterstitial(listener, new InterstitialWaterfallCallback(this, listener));
        } else {
            loadAdWithResult(listener, noSource());
        }
    }

    public final void loadRewardVideo(VideoSourceCallback listener) {
        if (bidSource != null) {
            bidSource.loadRewardVideo(listener, new BidVideoCallback(this, listener));
        } else if (waterfallSource != null) {
            waterfallSource.loadRewardVideo(listener, new RewardVideoWaterfallCallback(this, listener));
        } else {
            loadVideoWithResult(listener, noSource());
        }
    }

    static AdError noSource() {
        return new AdError(ErrorCode.NO_SOURCE.getCode(), ErrorCode.NO_SOURCE.getMessage());
    }

    public final void onRewardVideoLoaded(AdSource source) {
        // The source must also be a VideoSourceCallback; any other type throws ClassCastException
        // here.
        loadVideo((VideoSourceCallback) source);
    }

    public final void onRewardVideoFailed(AdSource source, AdError error) {
        loadVideoWithResult((VideoSourceCallback) source, error);
    }

    /** Starts the waterfall built by isWaterfallLoad for a splash or interstitial. */
    public static void loadWaterfall(BidAdLoader m, AdEventListener listener) {
        // Requires waterfallSource to be set. The ad type comes from the splash flag left by the
        // last loadSplash or loadInterstitial call.
        if (m.splash) {
            m.waterfallSource.loadSplash(listener, new InterstitialWaterfallCallback(m, listener));
        } else {
            m.waterfallSource.loadInterstitial(listener, new InterstitialWaterfallCallback(m, listener));
        }
    }

    public static void loadWaterfall(BidAdLoader m, VideoSourceCallback listener) {
        m.waterfallSource.loadRewardVideo(listener, new RewardVideoWaterfallCallback(m, listener));
    }
}
