// Stand-in for an ad network SDK behind the in-tree SDK's adapters (Baidu "VB", Kuaishou "VK",
// Sigmob "VS", GDT "VGD", CSJ/GroMore "VGM", the extra network "VTA", and the JD splash): none of
// these SDKs is served. It answers through the listeners the SDK gives it: a load bids the
// source's floor price (the network bidding at the floor), then reports the material rendered;
// a show puts a labelled view in the container or reports the exposure. A test may name
// platforms that fail to fill or never answer.
package stubs.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ad.sdk.core.adapter.AdSdkAdapter;
import ad.sdk.core.listener.AdLoadListener;
import ad.sdk.core.listener.RewardVideoAdListener;
import app.config.remote.AdConfig;
import app.config.remote.AdTrackInfo;
import ua99c.ua814.ua960.ua960.ua99c.callback.Callback;
import ua99c.ua814.ua960.ua960.ua99c.util.MainHandler;

public class NetworkAdapterStandIn extends AdSdkAdapter {
    /** Platforms (platformName) whose loads get no fill. */
    public static final Set<String> failing = new CopyOnWriteArraySet<>();
    /** Platforms whose loads never answer. */
    public static final Set<String> silent = new CopyOnWriteArraySet<>();

    public AdConfig config;
    public AdLoadListener loadListener;
    public RewardVideoAdListener showListener;
    public Boolean won;

    @Override
    public String getSdkVersion() {
        return "standin-1.0";
    }

    @Override
    public void initialize(Application application, AdTrackInfo trackInfo, Callback callback) {
        if (callback != null) callback.onSuccess();
    }

    void answer(AdConfig config, Runnable bid, Runnable fail, Runnable rendered) {
        this.config = config;
        String name = config.getPlatformName();
        if (silent.contains(name)) return;
        MainHandler.getMainHandler().post(() -> {
            if (failing.contains(name)) {
                fail.run();
            } else {
                bid.run();
                MainHandler.getMainHandler().post(rendered);
            }
        });
    }

    double price() {
        return config.getBidFloor() != null ? config.getBidFloor() : 0;
    }

    @Override
    public void loadAd(Context context, AdConfig config, RewardVideoAdListener listener) {
        showListener = listener;
        answer(config, () -> listener.onAdBiddingSuccess(price()), () -> listener.onAdBiddingFailure(204, "no fill"),
                listener::onAdRenderSuccess);
    }

    @Override
    public void loadSplashAd(Context context, AdConfig config, AdLoadListener listener) {
        loadListener = listener;
        answer(config, () -> listener.onAdBiddingSuccess(price()), () -> listener.onAdBiddingFailure(204, "no fill"),
                () -> listener.onAdRenderSuccess(null));
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdConfig config, AdLoadListener listener) {
        loadSplashAd(activity, config, listener);
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if (showListener == null) return;
        showListener.onAdExposure();
        showListener.onAdVideoStart();
        showListener.onAdVideoPlayComplete();
        showListener.onAdReward();
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (loadListener != null) loadListener.onAdExposure();
    }

    @Override
    public void showSplash(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("Ad " + config.getPlatformName());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        container.removeAllViews();
        container.addView(view, -1, -1);
        if (loadListener != null) loadListener.onAdExposure();
    }

    @Override
    public void sendSplashWinNotice(boolean win) {
        won = win;
    }

    @Override
    public void sendRewardVideoWinNotice(boolean win) {
        won = win;
    }

    @Override
    public void sendInterstitialWinNotice(boolean win) {
        won = win;
    }

    @Override
    public void release() {
        loadListener = null;
        showListener = null;
    }
}
