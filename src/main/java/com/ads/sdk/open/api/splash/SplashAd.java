/*
 * A splash ad built on BaseAdManager. The constructor passes its type and config up, load calls
 * the inherited request, and startLoad receives a BidAdLoader. The AdEventListener callbacks
 * implemented here forward to the one SplashAdListener, converting core errors through the public
 * AdError.of. show and showFromView act on the inherited winner.
 */
package com.ads.sdk.open.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.load.callback.AdEventListener;
import ad.load.callback.BaseAdManager;
import ad.load.callback.BidAdLoader;
import ad.sdk.core.base.load.error.AdError;
import com.ads.sdk.open.api.model.AdConfig;

/**
 * A splash ad: load finds the splash placement (ad type 4) and loads it through bid and
 * waterfall; show sends the winner its win notice and showFromView puts it into a container.
 */
public class SplashAd extends BaseAdManager implements AdEventListener {
    public final AdConfig config;
    public SplashAdListener listener;

    public SplashAd(Activity activity, AdConfig config) {
        super(activity, 4, config);
        this.config = config;
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        request();
    }

    /**
     * The given loader is asked for a splash, with this object as its argument.
     */
    @Override
    protected void startLoad(BidAdLoader loader) {
        loader.loadSplash(this);
    }

    public void show() {
        if (winner() != null) {
            winner().sendSplashWinNotice();
        }
    }

    /**
     * Nothing happens while winner() returns null.
     */
    public void showFromView(ViewGroup container) {
        if (winner() != null) {
            winner().showSplash(container);
        }
    }

    public void destroy() {
        release();
    }

    @Override
    public void onLoadError(adsdk.mobile.ads.core.load.model.AdError error) {
        if (listener != null) listener.onAdLoadFailed(error);
    }

    /**
     * Both closing outcomes, a winning price and a final result with no winner, call finished
     * before telling the listener. onAdLoadFailure does not call it.
     */
    @Override
    public void onAdBidPrice(double price) {
        finished();
        if (listener != null) listener.onAdLoaded(price);
    }

    /** The load's outcome when no source won. */
    @Override
    public void onLoadResult(AdError error) {
        // AdError.of turns a null error into null, so the listener may get null here.
        finished();
        if (listener != null) listener.onAdLoadFailed(com.ads.sdk.open.api.model.AdError.of(error));
    }

    @Override
    public void onAdLoadFailure(AdError error) {
        if (listener != null) listener.onAdLoadFailure(com.ads.sdk.open.api.model.AdError.of(error));
    }

    @Override
    public void onAdShowFailure(AdError error) {
        if (listener != null) listener.onAdShowFailure(com.ads.sdk.open.api.model.AdError.of(error));
    }

    @Override
    public void onAdRenderSuccess(View view) {
        if (listener != null) listener.onAdRenderSuccess();
    }

    @Override
    public void onAdExposure() {
        if (listener != null) listener.onAdExposure();
    }

    @Override
    public void onAdClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        if (listener != null) listener.onAdClose();
    }

    @Override
    public void onAdSkip() {
        if (listener != null) listener.onAdSkip();
    }
}
