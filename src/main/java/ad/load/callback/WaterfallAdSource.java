/*
 * Loads ad adapters one after another, highest price first, until one bids. start resets the index
 * and records the mode; dispatchBidding then loads the adapter at next. setBidInfo, shouldRetry
 * and finishBidding each change the shared state: endSource, winFlag and next. Once a winner
 * exists or no source is left, the result goes to the base class's load-result check. The show and
 * notice methods then act only on endSource's adapter.
 */
package ad.load.callback;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

import ad.sdk.core.adapter.AdSdkAdapter;
import app.config.remote.AdConfig;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.device.AdSdkManager;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;
import ua99c.ua814.ua960.ua960.ua99c.util.model.AdEventTracker;

/**
 * The waterfall source ("EvvitraWaterfallAdSource"): its adapters load one at a time, highest
 * price first. The first that bids wins; a failure moves on to the next; when none is left the
 * outcome goes to the WaterfallCallback. The show and win-notice calls act on the winner, as the
 * bid source's do.
 */
public class WaterfallAdSource extends BaseAdSource {
    /**
     * Values for mode; load checks only SPLASH and INTERSTITIAL, so any other value, REWARD
     * included, takes the reward-video path.
     */
    public static final int SPLASH = 1;
    public static final int INTERSTITIAL = 3;
    public static final int REWARD = 2;

    public int mode;
    /**
     * Index into the sorted sources of the adapter being tried; start sets it to 0, and both
     * dispatchBidding and finishBidding move it forward.
     */
    public int next;

    public WaterfallAdSource(Context context, Activity activity, ArrayList<BaseAdSourceData> sources) {
        super(context, activity, sources);
        // Descending by price: prices 5, 20, 10 become 20, 10, 5. Integer.compare avoids the
        // overflow a subtraction could give, and the stable sort keeps equal prices in their given
        // order.
        Collections.sort(this.sources, (a, b) -> Integer.compare(b.getPrice(), a.getPrice()));
    }

    public final void loadSplash(AdEventListener listener, WaterfallCallback callback) {
        start(SPLASH, listener, callback);
    }

    public final void loadInterstitial(AdEventListener listener, WaterfallCallback callback) {
        start(INTERSTITIAL, listener, callback);
    }

    public final void loadRewardVideo(AdSource listener, WaterfallCallback callback) {
        start(REWARD, listener, callback);
    }

    /**
     * Does not clear endSource, so if a source from an earlier run has bid, the first dispatch
     * finds a winner and reports at once.
     */
    final void start(int mode, Object listener, WaterfallCallback callback) {
        this.mode = mode;
        this.callback = callback;
        this.next = 0;
        // listener is cast in load to the type its mode expects, so a mismatched listener fails
        // there with a ClassCastException.
        dispatchBidding(this, listener);
    }

    /** A source has bid: it is the winner. */
    public final void setBidInfo(BaseAdSourceData data) {
        // A non-null endSource stops the dispatch loop and becomes the adapter that the show and
        // win-notice calls use.
        endSource = data;
        winFlag = true;
    }

    /** A source has failed; that ends its step, so the next one loads. */
    public final boolean shouldRetry(BaseAdSourceData data, int code, String message) {
        // Always returns true, but it neither advances next nor loads another source itself.
        setFailSource(data);
        return true;
    }

    public static boolean isBiddingComplete(WaterfallAdSource c) {
        return c.endSource != null;
    }

    public static void finishBidding(WaterfallAdSource c) {
        // Only steps the index; the next dispatchBidding call loads the following usable source.
        c.next++;
    }

    public static String getLogTag(WaterfallAdSource c) {
        return "EvvitraWaterfallAdSource";
    }

    /** Loads the next adapter, or reports the outcome when there is a winner or none is left. */
    public static void dispatchBidding(WaterfallAdSource c, Object listener) {
        // When isLoading is false, this call neither loads nor reports.
        if (!c.isLoading()) {
            return;
        }
        // An entry with no data or no adapter is skipped; the first usable one loads, and next
        // stays on it. For example, with [A without adapter, B], next goes from 0 to 1 and B
        // loads.
        while (c.endSource == null && c.next < c.sources.size()) {
            BaseAdSourceData data = c.sources.get(c.next);
            if (data != null && data.getAdapter() != null) {
                c.load(data, listener);
                return;
            }
            c.next++;
        }
        // Reached once a winner exists or the list is used up; an empty list reports at once with
        // no winner.
        Logger2.error(getLogTag(c) + " finished, winner=" + c.endSource);
        c.setLoadAllFinished();
        // The second argument is true only when some source bid; the first is false on every path
        // here.
        c.checkLoadResultCallback(false, c.endSource != null);
    }

    final void load(BaseAdSourceData data, Object listener) {
        // Each mode initializes the adapter with the application and track info, then loads it.
        // Both callbacks get this source and the platform name, so results come back here.
        AdSdkAdapter adapter = data.getAdapter();
        AdConfig config = data.getAdConfig();
        String name = data.getPlatformName();
        Logger2.error(getLogTag(this) + " load plat=" + name + " " + data);
        AdEventTracker.trackLoad(config);
        if (mode == SPLASH) {
            adapter.initialize(AdSdkManager.getInstance().getApplication(), data.getTrackInfo(), new AdapterInitCallback(this, name, adapter));
            adapter.loadSplashAd(context, config, new AdEventForwarder(this, name, data.getSourceBean(), data, config, (AdEventListener) listener));
        } else if (mode == INTERSTITIAL) {
            adapter.initialize(AdSdkManager.getInstance().getApplication(), data.getTrackInfo(), new AdapterInitListener(this, name, adapter));
            adapter.loadInterstitialAd(activity, config, new AdSourceEventForwarder(this, name, data.getSourceBean(), data, config, (AdEventListener) listener));
        } else {
            adapter.initialize(AdSdkManager.getInstance().getApplication(), data.getTrackInfo(), new WaterfallInitListener(this, name, adapter));
            adapter.loadAd(context, config, new AdInteractionListener(this, name, data.getSourceBean(), data, config, (AdSource) listener));
        }
    }

    final AdSdkAdapter winner() {
        // Null until a source bids, so every show and notice call before that does nothing.
        return endSource != null ? endSource.getAdapter() : null;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if (winner() != null) {
            AdEventTracker.trackShow(endSource.getAdConfig());
            winner().showRewardVideo(activity);
        }
    }

    @Override
    public void showSplash(ViewGroup container) {
        if (winner() != null) {
            AdEventTracker.trackShow(endSource.getAdConfig());
            winner().showSplash(container);
        }
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (winner() != null) {
            AdEventTracker.trackShow(endSource.getAdConfig());
            winner().showInterstitial(activity);
        }
    }

    @Override
    public void sendSplashWinNotice() {
        if (winner() != null) {
            // Records both the sorting price and the bid price, then passes winFlag, set by
            // setBidInfo, to the adapter.
            AdEventTracker.trackWinPrice(endSource.getAdConfig(), endSource.getPrice(), endSource.getBidPrice());
            winner().sendSplashWinNotice(winFlag);
        }
    }

    @Override
    public void sendRewardVideoWinNotice() {
        if (winner() != null) {
            AdEventTracker.trackWinPrice(endSource.getAdConfig(), endSource.getPrice(), endSource.getBidPrice());
            winner().sendRewardVideoWinNotice(winFlag);
        }
    }

    @Override
    public void sendInterstitialWinNotice() {
        if (winner() != null) {
            AdEventTracker.trackWinPrice(endSource.getAdConfig(), endSource.getPrice(), endSource.getBidPrice());
            winner().sendInterstitialWinNotice(winFlag);
        }
    }
}
